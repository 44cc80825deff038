/*
 * Binds one tracking event of a package to a timeline row: its date, post office and text.
 * setPackageStateInfo fills the text views, while showMapIcon and hideMapIcon toggle the map icon
 * separately and getContentView exposes the content view, so the caller decides both per row.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.PackageState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PackageTransferDetailViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTextViewDate;

    private final TextView mTextViewPostOffice;

    private final TextView mTextViewTitle;

    private final View mViewContent;

    private final ImageView mIcon;

    private PackageTransferDetailViewHolder(View view) {
        super(view);

        mViewContent = view.findViewById(R.id.view_content);
        mTextViewDate = view.findViewById(R.id.text_view_date);
        mTextViewPostOffice = view.findViewById(R.id.text_view_post_office);
        mTextViewTitle = view.findViewById(R.id.text_view_title);
        mIcon = view.findViewById(R.id.image_map);

    }

    public static PackageTransferDetailViewHolder newInstance(View view) {
        return new PackageTransferDetailViewHolder(view);
    }

    public void setPackageStateInfo(PackageState packageState) {
        // getDateInstance gives the default-locale date format in its default style, so the date
        // shows without the time of day.
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        mTextViewDate.setText(dateFormat.format(packageState.getEventDate()));
        mTextViewPostOffice.setText(packageState.getPostOffice());
        mTextViewTitle.setText(packageState.getText());
    }

    public View getContentView() {
        return mViewContent;
    }

    public void showMapIcon() {
        // Both toggles skip a missing image_map view, and since setPackageStateInfo never touches
        // the icon, a recycled row keeps its last visibility until one of them is called.
        if (mIcon != null) mIcon.setVisibility(View.VISIBLE);
    }

    public void hideMapIcon() {
        if (mIcon != null) mIcon.setVisibility(View.GONE);
    }
}
