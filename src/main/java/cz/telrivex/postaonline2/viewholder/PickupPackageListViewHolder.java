/*
 * Binds one row of the pickup package list and supports swipe-to-delete through
 * DeleteItemTouchHelper. setPackage stores the package and fills the type icon, label, addressee
 * name, street or post-office text, city and total price. The delete helper reads the foreground
 * view that slides away, and getDeleteViewStart gives it the width of the region the swipe
 * uncovers.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.infrastructure.PackageTypeHelper;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

public class PickupPackageListViewHolder
    extends RecyclerView.ViewHolder
    implements DeleteItemTouchHelper.DeleteViewHolder {

  private final View mViewParent;
  private final ImageView mImageViewPackage;
  private final TextView mTextViewPackageName;
  private final TextView mTextViewName;
  private final TextView mTextViewStreet;
  private final TextView mTextViewCity;
  private final TextView mTextViewPrice;
  private final Button mButtonDeleteSwipe;
  private final View mViewForeground;
  /**
   * Kept so a delete or click handler can find which package this row shows.
   */
  private PickupPackage mPackage;

  private PickupPackageListViewHolder(View itemView) {
    super(itemView);
    mViewParent = itemView;
    mImageViewPackage = (ImageView) itemView.findViewById(R.id.pickup_item_package_type_image);
    mTextViewPackageName = (TextView) itemView.findViewById(R.id.pickup_item_package_type_text);
    mTextViewName = (TextView) itemView.findViewById(R.id.pickup_item_package_name_text);
    mTextViewStreet = (TextView) itemView.findViewById(R.id.pickup_item_package_street_text);
    mTextViewCity = (TextView) itemView.findViewById(R.id.pickup_item_package_city_text);
    mTextViewPrice = (TextView) itemView.findViewById(R.id.pickup_item_package_price_text);
    mButtonDeleteSwipe = (Button) itemView.findViewById(R.id.button_delete_swipe);
    mViewForeground = itemView.findViewById(R.id.view_foreground);
  }

  public static PickupPackageListViewHolder newInstance(View itemView) {
    return new PickupPackageListViewHolder(itemView);
  }

  public PickupPackage getPackage() {
    return mPackage;
  }

  public void setPackage(Context context, PickupPackage singlePackage) {
    this.mPackage = singlePackage;
    mImageViewPackage
        .setImageResource(PackageTypeHelper.getPickupPackageTypeResource(this.mPackage.getPackageType()));
    mTextViewPackageName
        .setText(PackageTypeHelper.getPickupPackageTypeMultilineString(context, this.mPackage.getPackageType()));
    // Unlike the detail card, this row has no null check, so getAddress must not return null.
    mTextViewName.setText(this.mPackage.getAddress().getFullName());
    // For package type "NP" the street line shows a fixed post-office text in place of the
    // addressee's street.
    if ("NP".equals(this.mPackage.getPackageType())) {
      mTextViewStreet
          .setText(context.getString(R.string.pickup_update_addressee_post_office));
    } else {
      mTextViewStreet.setText(this.mPackage.getAddress().getFullStreet());
    }
    mTextViewCity.setText(this.mPackage.getAddress().getFullMunicipality());
    mTextViewPrice.setText(StringFormatting.formatCurrency(context, this.mPackage.getTotalPrice()));
  }

  public Button getButtonDeleteSwipe() {
    return mButtonDeleteSwipe;
  }

  /**
   * Returns the same view as getViewForeground.
   */
  public View getViewContent() {
    return mViewForeground;
  }

  @Override
  public View getViewForeground() {
    return mViewForeground;
  }

  @Override
  public int getDeleteViewStart() {
    // Measures from the delete button's left edge to the parent's right edge, less the
    // foreground's right padding; for example, parent left 0, width 400, button left 300 and
    // padding 16 give 0 + 400 - 300 - 16 = 84.
    return ViewWorkUtils.getRelativeLeft(mViewParent) + mViewParent.getWidth()
        - ViewWorkUtils.getRelativeLeft(mButtonDeleteSwipe) - mViewForeground.getPaddingRight();
  }

  @Override
  public boolean canDelete() {
    // Every row may be swiped away; no package is excluded.
    return true;
  }
}
