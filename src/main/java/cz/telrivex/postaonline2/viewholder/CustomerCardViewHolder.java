/*
 * Binds a customer card to a swipe-to-delete row: four address lines, the card code and a card
 * image. The image comes from a partner image cache passed in by the caller; on a cache miss the
 * holder starts a service for that partner and shows a default picture meanwhile. The
 * DeleteItemTouchHelper.DeleteViewHolder methods give the swipe helper the foreground view, the
 * delete button and where that button starts.
 */
package cz.telrivex.postaonline2.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.model.CustomerCard;
import cz.telrivex.postaonline2.service.CustomerCardManagerService;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

import java.util.HashMap;

public class CustomerCardViewHolder extends RecyclerView.ViewHolder implements DeleteItemTouchHelper.DeleteViewHolder
{
    private final View mViewParent;
    private final TextView mTextViewLine1;
    private final TextView mTextViewLine2;
    private final TextView mTextViewLine3;
    private final TextView mTextViewLine4;
    private final TextView mTextViewCardCode;
    private final ImageView mImageViewCard;
    private final Button mButtonDelete;
    private final View mViewForeground;

    private CustomerCardViewHolder(
            View itemView)
    {
        super(itemView);
        mViewParent = itemView;
        mTextViewLine1 = mViewParent.findViewById(R.id.text_view_line_1);
        mTextViewLine2 = mViewParent.findViewById(R.id.text_view_line_2);
        mTextViewLine3 = mViewParent.findViewById(R.id.text_view_line_3);
        mTextViewLine4 = mViewParent.findViewById(R.id.text_view_line_4);
        mTextViewCardCode = mViewParent.findViewById(R.id.text_view_card_code);
        mImageViewCard = mViewParent.findViewById(R.id.image_view_card);
        mButtonDelete = mViewParent.findViewById(R.id.button_delete);
        mViewForeground = itemView.findViewById(R.id.view_foreground);
    }

    public static CustomerCardViewHolder newInstance(
            View itemView)
    {
        return new CustomerCardViewHolder(itemView);
    }

    /**
     * partnerImages maps partner id to its bitmap, and the caller must pass a non-null map
     * whenever the card has a partner id.
     */
    public void setCustomerCard(
            CustomerCard customerCard,
            HashMap<Integer, Bitmap>partnerImages)
    {
        Context context = mTextViewLine1.getContext();

        mTextViewLine1.setText(customerCard.getAddressLine1());
        mTextViewLine2.setText(customerCard.getAddressLine2());
        mTextViewLine3.setText(customerCard.getAddressLine3());
        mTextViewLine4.setText(customerCard.getAddressLine4());
        mTextViewCardCode.setText(customerCard.getCardCode());

        if (customerCard.getPartnerId() != null)
        {
            // A cached bitmap is shown directly.
            if (partnerImages.containsKey(customerCard.getPartnerId()))
            {
                mImageViewCard.setImageBitmap(partnerImages.get(customerCard.getPartnerId()));
            }
            else
            {
                // On a cache miss, CustomerCardManagerService is started with the partner id under
                // the "partnerId" extra, and the person image is shown until the list is bound
                // again with a filled cache.
                Intent getImagesService = new Intent(context, CustomerCardManagerService.class);
                getImagesService.putExtra("partnerId", customerCard.getPartnerId());
                context.startService(getImagesService);

                mImageViewCard.setImageResource(R.drawable.image_customer_card_person);
            }
        }
        else
        {
            // Without a partner, card type 3 shows the person image and type 2 the legal image.
            // Any other type leaves the image the recycled view already had.
            if (customerCard.getCardType() == 3)
            {
                mImageViewCard.setImageResource(R.drawable.image_customer_card_person);
            }

            if (customerCard.getCardType() == 2)
            {
                mImageViewCard.setImageResource(R.drawable.image_customer_card_legal);
            }
        }
    }

    public View getDeleteView()
    {
        return mButtonDelete;
    }

    @Override
    public View getViewForeground()
    {
        return mViewForeground;
    }

    /**
     * Computed as the parent's relative left plus its width, minus the delete button's relative
     * left and the foreground's right padding, with lefts from ViewWorkUtils.getRelativeLeft. With
     * parent left 0, width 1080, button left 900 and padding 16, the result is 164.
     */
    @Override
    public int getDeleteViewStart()
    {
        return ViewWorkUtils.getRelativeLeft(mViewParent) + mViewParent.getWidth() - ViewWorkUtils.getRelativeLeft(mButtonDelete)
                - mViewForeground.getPaddingRight();
    }

    /**
     * Every customer card row can be swiped to delete.
     */
    @Override
    public boolean canDelete()
    {
        return true;
    }
}
