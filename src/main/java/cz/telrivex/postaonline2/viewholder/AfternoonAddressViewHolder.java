/*
 * Shows an afternoon address's title in the row's title text view; holders are created only
 * through the static factory, since the constructor is private.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.AfternoonAddress;

public class AfternoonAddressViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    private final TextView mTextViewTitle;

    private AfternoonAddressViewHolder(@NonNull View itemView) {
        super(itemView);

        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public static AfternoonAddressViewHolder newInstance(@NonNull View itemView) {
        return new AfternoonAddressViewHolder(itemView);
    }

    /**
     * Runs on every bind, so a recycled holder's previous title is always replaced.
     */
    public void setAddress(@NonNull AfternoonAddress address) {
        mTextViewTitle.setText(address.getTitle());
    }
}
