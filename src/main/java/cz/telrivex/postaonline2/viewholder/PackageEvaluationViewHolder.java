/*
 * Binds one evaluation reason row: a title and a checkbox whose checked state comes from the
 * reason. The checkbox is exposed through getCheckBox and tagged with the adapter position at bind
 * time, so a checkbox listener attached elsewhere can map a toggle back to its row.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PackageEvaluationReason;

public class PackageEvaluationViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTextViewTitle;

    private final CheckBox mCheckBox;

    private PackageEvaluationViewHolder(View view) {
        super(view);

        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mCheckBox = view.findViewById(R.id.checkbox);

    }

    public static PackageEvaluationViewHolder newInstance(View view) {
        return new PackageEvaluationViewHolder(view);
    }

    public void setReason(PackageEvaluationReason reason) {
        mTextViewTitle.setText(reason.getTitle());
        mCheckBox.setChecked(reason.isChecked());
        mCheckBox.setTag(getAdapterPosition());
    }

    public View getCheckBox() {
        return mCheckBox;
    }

}
