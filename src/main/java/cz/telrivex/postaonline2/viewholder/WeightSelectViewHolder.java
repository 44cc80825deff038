/*
 * Row holder for a weight list: setWeight shows a CalculatorSelectParamModel's name in the row's
 * text view, and getContentView returns the whole row.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CalculatorSelectParamModel;

public class WeightSelectViewHolder extends RecyclerView.ViewHolder {
  private final TextView mTextViewName;
  private final View mViewContent;

  /**
   * Private, so instances come from newInstance; itemView must contain text_view_name.
   */
  private WeightSelectViewHolder(View itemView) {
    super(itemView);
    mViewContent = itemView;
    mTextViewName = mViewContent.findViewById(R.id.text_view_name);
  }

  public static WeightSelectViewHolder newInstance(View itemView) {
    return new WeightSelectViewHolder(itemView);
  }

  public void setWeight(CalculatorSelectParamModel model) {
    mTextViewName.setText(model.getName());
  }

  public View getContentView() {
    return mViewContent;
  }
}
