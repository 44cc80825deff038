/*
 * Shows the name of one UnlockItem in a single text view that takes no input. Rows come from
 * newInstance, and each bind replaces the text.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.UnlockItem;

/**
 * Read-only row showing one unlock item (an e-mail address or a phone number).
 */
public class UnlockItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTextViewName;

    private UnlockItemViewHolder(View itemView) {
        super(itemView);
        mTextViewName = itemView.findViewById(R.id.text_view_name);
    }

    public static UnlockItemViewHolder newInstance(View itemView) {
        return new UnlockItemViewHolder(itemView);
    }

    public void setUnlockItem(UnlockItem unlockItem) {
        // Only the name is shown; the item's checked state plays no part in this row.
        mTextViewName.setText(unlockItem.getName());
    }
}
