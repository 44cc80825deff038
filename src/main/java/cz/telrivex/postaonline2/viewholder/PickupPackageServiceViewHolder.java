/*
 * Holds one text row and shows a single service name in it; the constructor is private, so rows
 * are built only through newInstance.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;

public class PickupPackageServiceViewHolder
    extends RecyclerView.ViewHolder {

  private final TextView mTextViewName;

  private PickupPackageServiceViewHolder(View itemView) {
    super(itemView);
    mTextViewName = (TextView) itemView.findViewById(R.id.text_view_name);
  }

  public static PickupPackageServiceViewHolder newInstance(View itemView) {
    return new PickupPackageServiceViewHolder(itemView);
  }

  /**
   * A null name clears the row, since TextView.setText accepts null.
   */
  public void setServiceName(String serviceName) {
    mTextViewName.setText(serviceName);
  }
}
