/*
 * A dialog fragment that is built only through newInstance, which stores the message in its
 * arguments. onCreateView reads the message back and connects the two buttons.
 */
package cz.telrivex.postaonline2.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import cz.telrivex.postaonline2.databinding.DialogCalculatorMessageBinding;

/**
 * Shows the message with which the calculator service refused to give its parameters. Close
 * dismisses the dialog; Update opens the app's store page, where a newer version can be installed.
 */
public class CalculatorDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "message";

    /**
     * Use this factory instead of the constructor, because onCreateView expects the message to be
     * in the arguments.
     */
    public static CalculatorDialog newInstance(String message) {
        CalculatorDialog dialog = new CalculatorDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the message survives the dialog being recreated.
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogCalculatorMessageBinding binding = DialogCalculatorMessageBinding.inflate(inflater, container, false);

        // requireArguments throws if the dialog was created without newInstance. A missing message
        // gives null, which shows as empty text.
        binding.textMessage.setText(requireArguments().getString(ARG_MESSAGE));
        binding.buttonClose.setOnClickListener(view -> dismiss());
        binding.buttonUpdate.setOnClickListener(view -> {
            // The store address is built from this app's own package name, so it always points to
            // the installed package. The dialog closes once the store screen has been started.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().getPackageName())));
            dismiss();
        });

        return binding.getRoot();
    }
}
