/*
 * Binds one VerifiedContact to a list row and exposes the row's parts to the swipe and
 * multi-select handling in BaseMultiActionItemViewHolder. The constructor looks up every child
 * view once, and setItem rewrites the icon, texts and button visibility on each bind while storing
 * the item and both flags. getItem and canDelete read that stored state, so they reflect only the
 * last setItem call.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;

public class VerifiedContactViewHolder extends BaseMultiActionItemViewHolder<VerifiedContact> {
  private final View mContentView;
  private final View mViewForeground;
  private final TextView mTextContactName;
  private final TextView mTextVerified;
  private final ImageView mImageViewIcon;
  private final ImageView mImageViewDzdButton;
  private final Button mButtonContinue;
  private final Button mButtonDelete1;
  private final Button mButtonDelete2;

  private VerifiedContact mContactItem;
  private boolean mIsSelected;
  private boolean mIsMultiAction;

  /**
   * Private, so holders come from newInstance; itemView must contain all eight ids looked up
   * below, or findViewById returns null and setItem fails on first use.
   */
  private VerifiedContactViewHolder(View itemView) {
    super(itemView);
    mContentView = itemView;
    mViewForeground = mContentView.findViewById(R.id.view_foreground);
    mTextContactName = mContentView.findViewById(R.id.text_contact_name);
    mTextVerified = mContentView.findViewById(R.id.text_verified);
    mImageViewIcon = mContentView.findViewById(R.id.image_icon);
    mImageViewDzdButton = mContentView.findViewById(R.id.image_dzd_button);
    mButtonContinue = mContentView.findViewById(R.id.button_continue);
    mButtonDelete1 = mContentView.findViewById(R.id.button_delete1);
    mButtonDelete2 = mContentView.findViewById(R.id.button_delete2);
  }

  public static VerifiedContactViewHolder newInstance(View itemView) {
    return new VerifiedContactViewHolder(itemView);
  }

  public View getContentView() {
    return mContentView;
  }

  public Button getButtonContinue() { return mButtonContinue; }

  @Override
  public View getViewForeground() { return mViewForeground; }

  @Override
  public VerifiedContact getItem() { return mContactItem; }

  /**
   * Rebinds every view on each call, since a recycled holder keeps the previous contact's state.
   * position and isDebugEnabled are accepted but not read here.
   */
  @Override
  public void setItem(Context context, VerifiedContact item, boolean isSelected, boolean isMultiAction,
                      int position, boolean isDebugEnabled) {
    mContactItem = item;
    mIsSelected = isSelected;
    mIsMultiAction = isMultiAction;

    // Marking the foreground as selected lets a selector drawable or colour on it show the
    // selected state.
    mViewForeground.setSelected(isSelected);

    // The selected icon replaces the type icon only when both flags are true; a selected row
    // outside multi-action mode, or an unselected row in it, shows the contact type's icon.
    if (mIsSelected && mIsMultiAction) {
      mImageViewIcon.setImageResource(R.drawable.icon_selected);
    } else {
      mImageViewIcon.setImageResource(item.getContactType().getResId());
    }

    mTextContactName.setText(item.getContactToDisplay());
    mTextVerified.setText(item.getStatusToDisplay(mContentView.getContext()));
    mTextVerified.setTextColor(item.getStatusColor(mContentView.getContext()));

    mButtonContinue.setVisibility(item.getStatus().showContinueButton() ? View.VISIBLE : View.GONE);

    String continueButtonText = item.getContinueButton(mContentView.getContext());
    mButtonContinue.setText(continueButtonText);
    boolean emptyContinueText = continueButtonText.isEmpty();
    // This call runs after the one above and sets the final visibility: an empty continue text
    // hides the button, and any other text shows it.
    mButtonContinue.setVisibility(emptyContinueText ? View.GONE : View.VISIBLE);

    // The DZD image shows only when the contact is DZD and its status is confirmed; if either is
    // false, it is hidden.
    mImageViewDzdButton.setVisibility(!item.isDzd()
            || !item.isStatusConfirmed()?View.GONE:View.VISIBLE);
  }

  // Delete
  @Override
  public View getDeleteView() {
    return mButtonDelete1;
  }

  @Override
  public View getArchiveView() {
    return mButtonDelete2;
  }

  @Override
  public int getDeleteViewStart() {
    // getDimension returns pixels as a float and the cast drops the fraction, e.g. 80.75 becomes
    // 80.
    return (int) mButtonDelete1.getContext().getResources().getDimension(R.dimen.list_view_delete_button_width);
  }

  @Override
  public boolean canDelete() {
    // Deleting is offered only outside multi-action mode, as recorded by the last setItem.
    return !mIsMultiAction;
  }
}
