/*
 * Binds one contact in a selectable contact list: name and photo, plus, on a first-line row, a
 * divider with either a star for starred contacts or the name's initial. Passing noHeaders as true
 * suppresses those headers. Holders are built through the static factory.
 */
package cz.telrivex.postaonline2.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.ContactListInfo;

public class ContactSelectViewHolder extends RecyclerView.ViewHolder {
    private View mViewDivider;
    private ImageView mImageViewStar;
    private ImageView mImageViewPhoto;
    private TextView mTextViewLetter;
    private TextView mTextViewName;

    private ContactSelectViewHolder(@NonNull View itemView) {
        super(itemView);

        mViewDivider = itemView.findViewById(R.id.view_divider);
        mImageViewStar = itemView.findViewById(R.id.image_view_star);
        mImageViewPhoto = itemView.findViewById(R.id.image_view_photo);
        mTextViewLetter = itemView.findViewById(R.id.text_view_letter);
        mTextViewName = itemView.findViewById(R.id.text_view_name);
    }

    public static ContactSelectViewHolder newInstance(@NonNull View itemView) {
        return new ContactSelectViewHolder(itemView);
    }

    public void setContactInfo(@NonNull ContactListInfo contactInfo, boolean noHeaders) {
        if (contactInfo.isFirstLine() && !noHeaders) {
            mViewDivider.setVisibility(View.VISIBLE);

            if (contactInfo.isStarred()) {
                mTextViewLetter.setVisibility(View.GONE);
                mImageViewStar.setVisibility(View.VISIBLE);
            } else {
                String name = contactInfo.getName();

                if (!TextUtils.isEmpty(name)) {
                    // Takes the first character in upper case, so a name such as anna shows A. An
                    // empty name leaves the letter view as it was.
                    mTextViewLetter.setText(name.substring(0, 1).toUpperCase());
                    mTextViewLetter.setVisibility(View.VISIBLE);
                }

                mImageViewStar.setVisibility(View.GONE);
            }
        } else {
            mViewDivider.setVisibility(View.GONE);
            mTextViewLetter.setVisibility(View.GONE);
            // The star is made invisible rather than gone, so its slot keeps its space on
            // non-header rows, while the letter is removed entirely.
            mImageViewStar.setVisibility(View.INVISIBLE);
        }

        // A stored photo URL is parsed into a Uri and loaded directly; without one, a circle
        // drawable is shown instead.
        if (contactInfo.getPhotoUrl() != null) {
            Uri photoUri = Uri.parse(contactInfo.getPhotoUrl());
            mImageViewPhoto.setImageURI(photoUri);
        } else {
            mImageViewPhoto.setImageResource(R.drawable.icon_circle);
        }

        mTextViewName.setText(contactInfo.getName());
    }
}
