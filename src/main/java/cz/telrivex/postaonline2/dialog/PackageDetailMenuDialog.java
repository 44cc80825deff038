/*
 * Shows a bottom-sheet menu of actions for one package. newInstance stores the package and a
 * tablet flag in the arguments, and onCreate reads them back. setupDialog inflates the menu,
 * attaches a callback that dismisses the fragment when the sheet is swiped hidden, and calls
 * prepareButtons, which wires every item and shows or hides it by package state. onCreateDialog
 * expands the sheet once it is shown and, on tablets, sizes the window to content width and full
 * height. A click forwards the item's view id to the parent fragment if it implements
 * MenuItemClickListener, then closes the menu.
 */
package cz.telrivex.postaonline2.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.PackageLoadStateHelper;
import cz.telrivex.postaonline2.model.PackageItem;

/**
 * An extended fragment from {@link com.google.android.material.bottomsheet.BottomSheetDialogFragment}
 * to show bottom sheet style context menu for current package detail
 */
public class PackageDetailMenuDialog extends BottomSheetDialogFragment {

    private static final String ARG_PACKAGE_ITEM = "packageItem";
    private static final String ARG_IS_TABLET = "isTablet";

    private PackageItem mPackage;

    private boolean mIsTablet;

    /**
     * Dragging the sheet fully down dismisses the fragment. dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws if the host state has already been saved.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // do nothing
        }
    };

    /**
     * Interface for listening to click on each button
     */
    public interface MenuItemClickListener {

        /**
         * Listener for click handling on each button
         *
         * @param itemId An id of the button clicked
         */
        void onMenuItemClicked(int itemId);
    }

    /**
     * Creates a new instance of this dialog
     *
     * @param packageItem {@link PackageItem} to be displayed on the detail
     * @param isTablet   <code>true</code> if showing dialog on tablet device
     * @return The new instance of {@link PackageDetailMenuDialog}
     */
    public static PackageDetailMenuDialog newInstance(PackageItem packageItem, boolean isTablet) {
        PackageDetailMenuDialog fragment = new PackageDetailMenuDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PACKAGE_ITEM, packageItem);
        args.putBoolean(ARG_IS_TABLET, isTablet);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden item takes no space and leaves no gap in the menu.
     */
    private void setButtonVisible(View button, boolean isVisible) {
        button.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds all thirteen menu items to click listeners, then sets which ones are visible for the
     * current package.
     */
    private void prepareButtons(View layoutView) {
        View buttonBarcode = layoutView.findViewById(R.id.menu_item_barcode);
        View buttonCopy = layoutView.findViewById(R.id.menu_item_copy);
        View buttonRename = layoutView.findViewById(R.id.menu_item_rename);
        View buttonUnlock = layoutView.findViewById(R.id.menu_item_unlock);
        View buttonTransfer = layoutView.findViewById(R.id.menu_item_transfer);
        View buttonEnableNotifications = layoutView.findViewById(R.id.menu_item_notification_on);
        View buttonDisableNotifications = layoutView.findViewById(R.id.menu_item_notification_off);
        View buttonEvaluation = layoutView.findViewById(R.id.menu_item_evaluation);
        View buttonComplaint = layoutView.findViewById(R.id.menu_item_complaint);
        View buttonArchive = layoutView.findViewById(R.id.menu_item_archive);
        View buttonUnarchive = layoutView.findViewById(R.id.menu_item_unarchive);
        View buttonDelete = layoutView.findViewById(R.id.menu_item_delete);
        View buttonPickup = layoutView.findViewById(R.id.menu_item_pickup);

        // Every item gets the same listener type, and the action is identified only by the clicked
        // view's id, so the layout ids are what the parent's onMenuItemClicked must match.
        buttonBarcode.setOnClickListener(new ButtonClickListener());
        buttonCopy.setOnClickListener(new ButtonClickListener());
        buttonRename.setOnClickListener(new ButtonClickListener());
        buttonUnlock.setOnClickListener(new ButtonClickListener());
        buttonTransfer.setOnClickListener(new ButtonClickListener());
        buttonEnableNotifications.setOnClickListener(new ButtonClickListener());
        buttonDisableNotifications.setOnClickListener(new ButtonClickListener());
        buttonEvaluation.setOnClickListener(new ButtonClickListener());
        buttonComplaint.setOnClickListener(new ButtonClickListener());
        buttonArchive.setOnClickListener(new ButtonClickListener());
        buttonUnarchive.setOnClickListener(new ButtonClickListener());
        buttonDelete.setOnClickListener(new ButtonClickListener());
        buttonPickup.setOnClickListener(new ButtonClickListener());

        // With a null package, every item is hidden.
        setButtonVisible(buttonBarcode, mPackage != null);
        setButtonVisible(buttonCopy, mPackage != null);
        setButtonVisible(buttonRename, mPackage != null);
        // Unlock is offered only for a locked, fully loaded package that is marked as
        // unlockable.
        setButtonVisible(buttonUnlock, mPackage != null && !mPackage.isUnlocked() && mPackage.getLoadState() == PackageLoadStateHelper.LOAD_STATE_LOADED && mPackage.canBeUnlocked);
        // Transfer is offered only when the package's load state is LOAD_STATE_LOADED.
        setButtonVisible(buttonTransfer, mPackage != null && mPackage.getLoadState() == PackageLoadStateHelper.LOAD_STATE_LOADED);
        // The enable and disable notification items are complementary, so exactly one of them is
        // visible for a non-null package.
        setButtonVisible(buttonEnableNotifications, mPackage != null && !mPackage.isPushNotificationEnabled());
        setButtonVisible(buttonDisableNotifications, mPackage != null && mPackage.isPushNotificationEnabled());
        setButtonVisible(buttonEvaluation, mPackage != null);
        setButtonVisible(buttonComplaint, mPackage != null);
        // Archive and unarchive are likewise complementary: an active package offers archive, and
        // an inactive one offers unarchive.
        setButtonVisible(buttonArchive, mPackage != null && mPackage.isActive());
        setButtonVisible(buttonUnarchive, mPackage != null && !mPackage.isActive());
        setButtonVisible(buttonDelete, mPackage != null);
        setButtonVisible(buttonPickup, mPackage != null);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments are expected to come from newInstance; a fragment created without them fails
        // here.
        mPackage = (PackageItem) args.getSerializable(ARG_PACKAGE_ITEM);
        mIsTablet = args.getBoolean(ARG_IS_TABLET);
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Runs once the dialog is shown and its views exist. design_bottom_sheet is the Material
        // sheet container, and setting it to expanded shows the whole menu without a drag.
        dialog.setOnShowListener(shownDialog -> {
            if (mIsTablet && dialog.getWindow() != null) {
                // On tablets the window wraps its content width and fills the height instead of
                // using the default bottom-sheet size.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            BottomSheetDialog d = (BottomSheetDialog) shownDialog;
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The content view is set here, in the framework's dialog setup step, instead of being
        // returned from onCreateView.
        super.setupDialog(dialog, style);

        @SuppressLint("InflateParams") View contentView = View.inflate(getContext(), R.layout.dialog_package_detail_menu, null);

        dialog.setContentView(contentView);

        // After setContentView, the content's parent is the sheet container inside a
        // CoordinatorLayout, and its layout params hold the BottomSheetBehavior that the hide
        // callback attaches to.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        prepareButtons(contentView);
    }

    /**
     * Only the parent fragment is consulted, not the activity. When there is no such listener,
     * this returns null and a click just closes the menu.
     */
    private MenuItemClickListener getMenuItemClickListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof MenuItemClickListener) {
            return (MenuItemClickListener) parent;
        }
        return null;
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            MenuItemClickListener listener = getMenuItemClickListener();
            if (listener != null) {
                listener.onMenuItemClicked(view.getId());
            }
            // The menu closes after every click, whether or not a listener received it.
            dismiss();
        }
    }
}
