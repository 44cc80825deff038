/*
 * A full-screen final step of the temporary delivery flow. onViewCreated looks up the done and
 * close buttons. onActivityCreated then hides the action bar and the app bar message, switches the
 * window to fullscreen and attaches the same close handler to both buttons. That handler finishes
 * the host activity with RESULT_OK. The listeners are set in onActivityCreated because both button
 * fields must already have been assigned in onViewCreated.
 */
package cz.telrivex.postaonline2.fragment.changedeliverytemporary;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.VerifiedContactsActivity;
import cz.telrivex.postaonline2.fragment.base.BaseDetailFragment;

public class TemporaryDeliveryConfirmationFragment extends BaseDetailFragment {
    private static final String TAG = TemporaryDeliveryConfirmationFragment.class.getSimpleName();
    private ImageView mButtonClose;
    private Button mButtonDone;
    private VerifiedContactsActivity mParentActivity;


    public static TemporaryDeliveryConfirmationFragment newInstance() {
        return new TemporaryDeliveryConfirmationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_temporary_delivery_confirmation, container, false);

        return view;
    }

    /**
     * Both buttons end here, so closing and confirming give the caller the same RESULT_OK before
     * the host activity finishes.
     */
    private void handleCloseFlow() {
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mButtonDone = view.findViewById(R.id.button_done);
        mButtonClose = view.findViewById(R.id.button_close);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is VerifiedContactsActivity; any other host throws
        // ClassCastException. mActionBar is inherited from the base fragment.
        mParentActivity = (VerifiedContactsActivity) getActivity();
        mActionBar = mParentActivity.getSupportActionBar();

        mActionBar.hide();
        mParentActivity.hideAppBarMessage();
        // Fullscreen hides the status bar so the confirmation fills the whole screen together with
        // the hidden action bar.
        mParentActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        mButtonClose.setOnClickListener(v -> handleCloseFlow());
        mButtonDone.setOnClickListener(v -> handleCloseFlow());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
