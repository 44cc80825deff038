/*
 * Binds one service name into a title text view. Rows are created only through newInstance, and
 * each bind replaces the text.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;

/**
 * Row showing the name of one post office service.
 */
public class PostOfficeServiceViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTextViewTitle;

    private PostOfficeServiceViewHolder(View itemView) {
        super(itemView);
        mTextViewTitle = itemView.findViewById(R.id.text_view_title);
    }

    public static PostOfficeServiceViewHolder newInstance(View itemView) {
        return new PostOfficeServiceViewHolder(itemView);
    }

    /**
     * A null name goes straight to setText, which shows an empty text.
     */
    public void setService(String service) {
        mTextViewTitle.setText(service);
    }
}
