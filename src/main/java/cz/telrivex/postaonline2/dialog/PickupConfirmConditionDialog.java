/*
 * Shows a titleless dialog with the pickup conditions and three links to the condition pages.
 * Cancel only closes it. Agree tells the parent fragment, if it implements ResultListener, and
 * then closes it. Each link opens a fixed web page through a view intent. The dialog keeps no
 * state of its own, and it looks the parent up at click time instead of storing it.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cz.telrivex.postaonline2.R;

public class PickupConfirmConditionDialog extends DialogFragment {

    /**
     * The other two constants are the same page with a fragment anchor added, so the browser opens
     * at a section of the page rather than at its top.
     */
    private static final String URL_LINK_CONDITION = "https://www.postal-service.example/sluzby/baliky/cr/odvoz-baliku";
    private static final String URL_LINK_CONDITION_HAND = "https://www.postal-service.example/sluzby/baliky/cr/odvoz-baliku#3";
    private static final String URL_LINK_CONDITION_OFFICE = "https://www.postal-service.example/sluzby/baliky/cr/odvoz-baliku#4";

    /**
     * The parent fragment implements this to learn that the user agreed; the call carries no data,
     * because agreeing is the whole result.
     */
    public interface ResultListener {
        void onPickupConfirmConditionAgreed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is set on the host activity's window, not on the dialog's window, so the keyboard
        // stays hidden for the activity too; nothing here puts the old mode back when the dialog
        // closes.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pickup_confirm_condition, container, false);

        final Button buttonCancel = view.findViewById(R.id.button_cancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final Button buttonAgree = view.findViewById(R.id.button_agree);
        buttonAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is looked up again on each click. If the parent is missing or does
                // not implement the interface, Agree behaves like Cancel and only closes the
                // dialog.
                ResultListener resultListener = getResultListener();
                if (resultListener != null) {
                    resultListener.onPickupConfirmConditionAgreed();
                }

                dismiss();
            }
        });

        view.findViewById(R.id.view_link_condition).setOnClickListener(new OnLinkClickListener(URL_LINK_CONDITION));
        view.findViewById(R.id.view_link_condition_hand).setOnClickListener(new OnLinkClickListener(URL_LINK_CONDITION_HAND));
        view.findViewById(R.id.view_link_condition_office).setOnClickListener(new OnLinkClickListener(URL_LINK_CONDITION_OFFICE));

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before the dialog gets its content view, so it is
        // requested here, right after the dialog is built and before the fragment's view is
        // attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    private ResultListener getResultListener() {
        // Only the parent fragment is checked, not the activity or a target fragment, so the
        // dialog must be shown through the parent's child fragment manager for Agree to report
        // back.
        Fragment fragment = getParentFragment();
        if (fragment instanceof ResultListener) {
            return (ResultListener) fragment;
        }

        return null;
    }

    /**
     * This is an inner class rather than a static one so that onClick can call the enclosing
     * fragment's startActivity.
     */
    private class OnLinkClickListener implements View.OnClickListener {
        private String urlString;

        OnLinkClickListener(final String urlString) {
            this.urlString = urlString;
        }

        @Override
        public void onClick(View v) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.urlString));
            // If no installed app handles the view intent, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            startActivity(intent);
        }
    }
}
