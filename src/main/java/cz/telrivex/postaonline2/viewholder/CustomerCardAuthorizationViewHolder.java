/*
 * Binds one card authorization entry to a card row: who it covers, the address, the validity
 * dates, any children and whether a spouse is included. setItem is the only binding path; it
 * compares the current time with the item's validity range and then shows, hides or tints the
 * content view. The context is held weakly and is read for colours and for creating child
 * TextViews. Any exception during binding is logged, and the row keeps whatever was set before the
 * failure.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.model.CardAuthorityChildItemModel;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class CustomerCardAuthorizationViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The item from the last setItem call; the binding code reads the item through this field
     * rather than through the parameter.
     */
    private CardAuthorityItemModel mItem;
    private View mValiditySinceContent;
    private View mSpouseContent;
    private TextView mSpouse;
    private View mContent;
    /**
     * Weak so the holder does not keep the context alive; if it has been collected, get() returns
     * null and the exception that follows is caught and logged by setItem.
     */
    private WeakReference<Context>mContext;
    private LinearLayout mChildContent;
    private TextView mTitle;
    private TextView mAddress1;
    private TextView mAddress2;
    private TextView mTextValiditySince;
    private TextView mTextValidityTo;
    /**
     * These flags are set by every binding from the item's validity range.
     */
    private boolean toBeValid = false;
    private boolean isOutdated = false;
    /**
     * Set only by setRepresentative and read only by isRepresentative; setItem takes its layout
     * choice from item.isRepresentative() instead.
     */
    private boolean isRepresentative;

    public CustomerCardAuthorizationViewHolder(View itemView, Context context)
    {
        super(itemView);
        mContext = new WeakReference<>(context);
        mChildContent = itemView.findViewById(R.id.view_child_content);
        mValiditySinceContent = itemView.findViewById(R.id.view_validity_since);
        mSpouseContent = itemView.findViewById(R.id.view_spouse);
        mContent = itemView.findViewById(R.id.view_content);
        mTitle = itemView.findViewById(R.id.text_title);
        mAddress1 = itemView.findViewById(R.id.text_address1);
        mAddress2 = itemView.findViewById(R.id.text_address2);
        mTextValiditySince = itemView.findViewById(R.id.text_validity_since);
        mTextValidityTo = itemView.findViewById(R.id.text_validity_to);
        mSpouse = itemView.findViewById(R.id.text_spouse);
    }

    public static CustomerCardAuthorizationViewHolder newInstance(
            View itemView, Context context)
    {
        return new CustomerCardAuthorizationViewHolder(itemView, context);
    }

    /**
     * Wraps epoch milliseconds in a Calendar in the default time zone, for the date formatting
     * below.
     */
    private Calendar toCalendar(long millis){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal;
    }

    public boolean isRepresentative()
    {
        return isRepresentative;
    }

    public void setRepresentative(
            boolean representative)
    {
        isRepresentative = representative;
    }

    /**
     * Rebinds every view on each call, since a recycled holder still shows the previous item's
     * state.
     */
    public void setItem(CardAuthorityItemModel item)
    {
            this.mItem = item;
        try
        {
            // A representative hides the children block and shows the spouse block; any other item
            // does the opposite. Validity since is shown in both cases.
            if (item.isRepresentative())
            {
                mChildContent.setVisibility(View.GONE);
                mValiditySinceContent.setVisibility(View.VISIBLE);
                mSpouseContent.setVisibility(View.VISIBLE);
            }
            else
            {
                mChildContent.setVisibility(View.VISIBLE);
                mValiditySinceContent.setVisibility(View.VISIBLE);
                mSpouseContent.setVisibility(View.GONE);
            }
            long currentDateTime = System.currentTimeMillis();
            // The bounds are inclusive. With validSince 1000 and validTo 2000, a time of 999 gives
            // toBeValid, a time of 2001 gives isOutdated, and times from 1000 through 2000 count
            // as currently valid.
            if (currentDateTime < mItem.getValidSince())
            {
                toBeValid = true;
                isOutdated = false;
            }
            else if (currentDateTime > mItem.getValidTo())
            {
                isOutdated = true;
                toBeValid = false;
            }
            else
            {
                toBeValid = false;
                isOutdated = false;
            }

            // Reset to visible first, because a recycled holder may have been hidden by an
            // outdated item.
            mContent.setVisibility(View.VISIBLE);
            if (isOutdated || toBeValid)
            {
                if (isOutdated)
                {
                    // An outdated authorization hides the content view completely instead of
                    // tinting it.
                    mContent.setVisibility(View.GONE);
                }
                else if (toBeValid)
                {
                    // An authorization that starts in the future stays visible but gets the
                    // inactive background.
                    mContent.setBackgroundColor(mContext.get().getResources().getColor(R.color.authority_inactive_background));
                }
            }
            else
            {
                mContent.setBackgroundColor(mContext.get().getResources().getColor(R.color.authority_active_background));
            }

            // Both dates appear as day.month.year with leading zeros, for example 05.03.2021.
            mTextValiditySince.setText(DateFormat.format("dd.MM.yyyy", toCalendar(mItem.getValidSince())).toString());
            mTextValidityTo.setText(DateFormat.format("dd.MM.yyyy", toCalendar(mItem.getValidTo())).toString());

            // The title falls back in order: with both name and surname blank it is the company
            // name, with one blank it is the other, and otherwise it is both joined by a space.
            if (StringUtils.isNullOrWhiteSpace(mItem.getName()) && StringUtils.isNullOrWhiteSpace(mItem.getSurname()))
            {
                mTitle.setText(mItem.getCompanyName());
            }
            else if(StringUtils.isNullOrWhiteSpace(mItem.getName()))
            {
                mTitle.setText(mItem.getSurname());
            }
            else if(StringUtils.isNullOrWhiteSpace(mItem.getSurname()))
            {
                mTitle.setText(mItem.getName());
            }
            else
            {
                mTitle.setText(mItem.getName() + " " + mItem.getSurname());
            }

            // Without a street, the first line is municipality plus house number and the second is
            // the postcode alone. With a street, the first line is street plus house number and
            // the second is postcode plus municipality.
            if (StringUtils.isNullOrWhiteSpace(mItem.getAddress().getStreet()))
            {
                mAddress1.setText(mItem.getAddress().getMunicipality() + " " + mItem.getAddress().getHouseNumber());
                mAddress2.setText(mItem.getAddress().getPostCode());
            }
            else
            {
                mAddress1.setText(mItem.getAddress().getStreet() + " " + mItem.getAddress().getHouseNumber());
                mAddress2.setText(mItem.getAddress().getPostCode() + " " + mItem.getAddress().getMunicipality());
            }


            List<CardAuthorityChildItemModel> children = mItem.getChildren();

            // Child rows are added on every bind after the container is cleared.
            mChildContent.removeAllViews();
            // A null or empty list hides the child container. When children exist, the container's
            // visibility is left as the representative branch set it.
            if (children != null && children.size() > 0)
            {
                for (int i = 0; i < children.size(); i++)
                {
                    // One bold TextView per child, holding name and surname, added in list order.
                    TextView childTitle = new TextView(mContext.get());
                    mChildContent.addView(childTitle);


                    childTitle.setText(children.get(i).getName() + " " + children.get(i).getSurname());
                    childTitle.setTypeface(childTitle.getTypeface(), Typeface.BOLD);
                            // The card_view_margin_bottom dimension is used for the bottom padding
                            // and for all four margins of each child line.
                            childTitle.setPadding(0,0, 0, mContent.getResources()
                            .getDimensionPixelSize(R.dimen.card_view_margin_bottom));

                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(
                            mContent.getResources().getDimensionPixelSize(R.dimen.card_view_margin_bottom),
                            mContent.getResources().getDimensionPixelSize(R.dimen.card_view_margin_bottom),
                            mContent.getResources().getDimensionPixelSize(R.dimen.card_view_margin_bottom),
                            mContent.getResources().getDimensionPixelSize(R.dimen.card_view_margin_bottom));
                    childTitle.setLayoutParams(layoutParams);
                }
            }
            else
            {
                mChildContent.setVisibility(View.GONE);
            }

            // The spouse row shows a localized yes or no from the item's flag.
            if (mItem.getHasSpouse())
            {
                mSpouse.setText(R.string.yes);
            } else
            {
                mSpouse.setText(R.string.no);
            }
            } catch (Exception e)
            {
                // The exception is logged and not rethrown, so views already set in this pass keep
                // their new values and the rest keep old ones.
                Timber.e(e, "Problem setting data content");
            }

    }
}
