/*
 * Bottom sheet offering two languages, which reports the code "cs" or "en" to a parent fragment's
 * ResultListener. setupDialog inflates the layout into the dialog and attaches a callback so that
 * a sheet swiped to hidden is dismissed. It then wires the two buttons and expands the sheet fully
 * once it is shown.
 */
package cz.telrivex.postaonline2.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import cz.telrivex.postaonline2.R;

public class LanguageSelectDialog extends BottomSheetDialogFragment {

    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN, so swiping the sheet away also
     * removes the dialog fragment. Slide offsets are ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(
                @NonNull View bottomSheet, @BottomSheetBehavior.State int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    /**
     * Interface used to notify the parent fragment of the selected language.
     */
    public interface ResultListener {
        /**
         * The user has selected a language.
         */
        void onLanguageSelected(String language);
    }

    /**
     * Each button reports its fixed language code and then dismisses. With no ResultListener
     * parent, a tap only closes the sheet.
     */
    private void prepareButtons(View root) {
        Button buttonCs = root.findViewById(R.id.button_language_cs);
        Button buttonEn = root.findViewById(R.id.button_language_en);
        buttonCs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultListener listener = getResultListener();
                if (listener != null) {
                    listener.onLanguageSelected("cs");
                }
                dismiss();
            }
        });
        buttonEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResultListener listener = getResultListener();
                if (listener != null) {
                    listener.onLanguageSelected("en");
                }
                dismiss();
            }
        });
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The content is inflated without a parent and set directly on the dialog, so the material
        // library places it inside its bottom-sheet container.
        View contentView = View.inflate(getContext(), R.layout.dialog_language_select, null);
        dialog.setContentView(contentView);
        // The content's parent is that container, and its CoordinatorLayout params carry the
        // BottomSheetBehavior to which the hide callback is attached.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        prepareButtons(contentView);
        // Once the dialog is shown, the sheet is found by the library's design_bottom_sheet id and
        // set to STATE_EXPANDED, so tall content opens fully instead of at its peek height.
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        FrameLayout bottomSheet = ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                });
    }

    /**
     * Returns the parent fragment only when it implements ResultListener, otherwise null.
     */
    private ResultListener getResultListener() {
        Fragment parent = getParentFragment();
        ResultListener listener;
        if (parent instanceof ResultListener) {
            listener = (ResultListener) parent;
        } else {
            listener = null;
        }
        return listener;
    }
}
