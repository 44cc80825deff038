/*
 * Binds an UnlockItem to a checkbox whose toggles are written straight into the item. The listener
 * writes only while mUnlockItem is set, and setUnlockItem clears it around the programmatic
 * setChecked, so binding itself never changes any item.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.UnlockItem;

/**
 * Row with a checkbox for one unlock item; the checked state is written back to the item, where
 * the adapter's getSelectedList reads it.
 */
public class UnlockItemUpdateViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox mCheckBox;
    /**
     * Null before the first bind and during binding; the checkbox listener does not write while it
     * is null.
     */
    private UnlockItem mUnlockItem;

    private UnlockItemUpdateViewHolder(View itemView) {
        super(itemView);
        mCheckBox = itemView.findViewById(R.id.checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mUnlockItem != null) {
                    mUnlockItem.setChecked(isChecked);
                }
            }
        });
    }

    public static UnlockItemUpdateViewHolder newInstance(View itemView) {
        return new UnlockItemUpdateViewHolder(itemView);
    }

    public void setUnlockItem(UnlockItem unlockItem) {
        // Cleared first so that showing the new item's state does not write it into the old item.
        mUnlockItem = null;
        mCheckBox.setText(unlockItem.getName());
        mCheckBox.setChecked(unlockItem.isChecked());
        // Set last, after the checkbox shows the item's state, so only later taps by the user
        // update it.
        mUnlockItem = unlockItem;
    }
}
