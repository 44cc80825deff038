/*
 * Binds one step of a package transfer timeline: a title text, a small circle marker and two
 * connecting lines. A single active flag switches all three graphics between their completed and
 * pending looks, and a separate call applies one colour to both the text and the circle.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.CircleView;
import cz.telrivex.postaonline2.customview.LineView;
import cz.telrivex.postaonline2.model.PackageState;

public class PackageTransferViewHolder
    extends RecyclerView.ViewHolder {

  private final TextView mTextViewInfo;
  private final CircleView mCircleView;
  private final LineView mLineView1;
  private final LineView mLineView2;

  private PackageTransferViewHolder(View itemView) {
    super(itemView);
    mTextViewInfo = (TextView) itemView.findViewById(R.id.text_view_title);
    mCircleView = (CircleView) itemView.findViewById(R.id.circle_view);
    mCircleView.setSmall(true);
    mLineView1 = (LineView) itemView.findViewById(R.id.line_view_1);
    mLineView2 = (LineView) itemView.findViewById(R.id.line_view_2);
  }

  public static PackageTransferViewHolder newInstance(View itemView) {
    return new PackageTransferViewHolder(itemView);
  }

  /**
   * Both lines and the circle get the same flag, so a step is drawn either wholly complete or
   * wholly pending; only the title text comes from the state object.
   */
  public void setAddressInfo(PackageState packageState, boolean active) {
    mTextViewInfo.setText(packageState.getText());
    mLineView1.setComplete(active);
    mLineView2.setComplete(active);
    mCircleView.setFilled(active);
  }

  /**
   * colourRes is a colour resource id: the text resolves it to a colour through the circle's
   * Resources, while the circle is handed the id itself.
   */
  public void setColour(int colourRes) {
    mTextViewInfo.setTextColor(mCircleView.getResources().getColor(colourRes));
    mCircleView.setColorRes(colourRes);
  }
}
