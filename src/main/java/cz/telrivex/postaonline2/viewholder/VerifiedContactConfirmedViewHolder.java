/*
 * Binds the text of one confirmation item into the row's android.R.id.text1 view, so any row
 * layout that has that id works. The whole row view is exposed through getContentView.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContactsConfirmedItem;

/**
 * Row of the confirmation summary; title and message rows differ only in their layout.
 */
public class VerifiedContactConfirmedViewHolder extends RecyclerView.ViewHolder {
    private final View mViewContent;
    private final TextView mTextView;

    private VerifiedContactConfirmedViewHolder(View itemView) {
        super(itemView);
        mViewContent = itemView;
        mTextView = itemView.findViewById(android.R.id.text1);
    }

    public static VerifiedContactConfirmedViewHolder newInstance(View itemView) {
        return new VerifiedContactConfirmedViewHolder(itemView);
    }

    public void bindItem(VerifiedContactsConfirmedItem item) {
        // Reads the item's public text field directly; a null text shows empty.
        mTextView.setText(item.text);
    }

    public View getContentView() {
        return mViewContent;
    }
}
