/*
 * Shows one saved parcel size as a single formatted line of three dimensions, and exposes the
 * row's content view so the owner can attach its own handling.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.utils.StringFormatting;

public class ParcelFavouriteSizeViewHolder
    extends RecyclerView.ViewHolder {

  private final View mViewContent;
  private final TextView mTextViewSize;

  private ParcelFavouriteSizeViewHolder(View itemView) {
    super(itemView);
    mViewContent = itemView.findViewById(R.id.view_content);
    mTextViewSize = (TextView) itemView.findViewById(R.id.text_view_size);
  }

  public static ParcelFavouriteSizeViewHolder newInstance(View itemView) {
    return new ParcelFavouriteSizeViewHolder(itemView);
  }

  /**
   * Each dimension is divided by 10 as a float before formatting, so a stored length of 255 is
   * shown as 25.5; the values fill the format string in the order length, width, height.
   */
  public void setFavouriteSize(ParcelFavouriteSize favouriteSize) {
    mTextViewSize.setText(String.format(mTextViewSize.getContext().getString(R.string.pickup_update_parcel_size_format),
        StringFormatting.formatNumber(favouriteSize.getLength() / 10f),
        StringFormatting.formatNumber(favouriteSize.getWidth() / 10f),
        StringFormatting.formatNumber(favouriteSize.getHeight() / 10f)));
  }

  /**
   * This holder sets no listener on the content view; the caller does that through this getter.
   */
  public View getViewContent() {
    return mViewContent;
  }
}
