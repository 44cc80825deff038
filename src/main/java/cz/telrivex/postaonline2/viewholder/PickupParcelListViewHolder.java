/*
 * Binds one editable parcel row of a RecyclerView and keeps the bound PickupParcel in step with
 * it. setParcel fills the views while mIsUpdating is set. The focus listeners write weight and
 * dimensions back only when a field loses focus, turning centimetres into millimetres, and each
 * real change calls the ChangeListener. The row also exposes its buttons so the adapter can wire
 * them up. It tells the swipe-delete helper where the delete area starts and whether deleting is
 * allowed.
 */
package cz.telrivex.postaonline2.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.infrastructure.DeleteItemTouchHelper;
import cz.telrivex.postaonline2.model.PickupParcel;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;

/**
 * Editable row for one parcel of a pickup package: weight in kg, the three dimensions in cm (kept
 * in the parcel in mm) and the irregular-shape switch. A value is written to the parcel when its
 * field loses focus; every change is reported to the ChangeListener. All rows but the first can be
 * deleted, by the delete button or by swiping the foreground away.
 */
public class PickupParcelListViewHolder extends RecyclerView.ViewHolder
        implements DeleteItemTouchHelper.DeleteViewHolder {

    /**
     * Dimensions are typed in cm and stored in mm.
     */
    private static final int LENGTH_NORMALIZATION = 10;

    /**
     * Called only after an edit that changes the bound parcel; values equal to the stored ones do
     * not fire it.
     */
    public interface ChangeListener {
        void onPickupParcelListDataChanged();
    }

    private final View mViewParent;
    private final TextView mTextViewName;
    private final EditText mTextEditWeight;
    private final EditText mTextEditLength;
    private final EditText mTextEditWidth;
    private final EditText mTextEditHeight;
    private final Switch mSwitchShape;
    private final Button mButtonDelete;
    private final Button mButtonFavourite;
    /**
     * findViewById gives null when the row layout has no swipe button, and canDelete and
     * getDeleteViewStart both allow for that.
     */
    @Nullable
    private final Button mButtonDeleteSwipe;
    private final View mViewForeground;
    private final ChangeListener mListener;

    /**
     * Null until the first setParcel; every listener ignores events while it is null.
     */
    private PickupParcel mParcel;
    private boolean mCanDelete;
    /**
     * True while setParcel fills the views, so the switch listener does not report the bound value
     * as a change.
     */
    private boolean mIsUpdating;

    public PickupParcelListViewHolder(@NonNull View itemView, ChangeListener listener) {
        super(itemView);
        mViewParent = itemView;
        mListener = listener;
        mTextViewName = itemView.findViewById(R.id.parcel_name);
        mTextEditWeight = itemView.findViewById(R.id.text_edit_weight);
        mTextEditLength = itemView.findViewById(R.id.text_edit_length);
        mTextEditWidth = itemView.findViewById(R.id.text_edit_width);
        mTextEditHeight = itemView.findViewById(R.id.text_edit_height);
        mSwitchShape = itemView.findViewById(R.id.switch_shape);
        mButtonDelete = itemView.findViewById(R.id.button_delete);
        mButtonFavourite = itemView.findViewById(R.id.button_favourite);
        mButtonDeleteSwipe = itemView.findViewById(R.id.button_delete_swipe);
        mViewForeground = itemView.findViewById(R.id.view_foreground);

        // The weight is compared with the stored value, so moving focus through the field without
        // editing reports nothing.
        mTextEditWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (mParcel != null && !focused) {
                    double value = StringUtils.doubleValue(mTextEditWeight.getText());
                    if (value != mParcel.getWeight()) {
                        mParcel.setWeight(value);
                        notifyChanged();
                    }
                }
            }
        });
        // One listener class serves all three dimension fields and tells them apart by the
        // EditText it was given.
        mTextEditLength.setOnFocusChangeListener(new DimensionFocusListener(mTextEditLength));
        mTextEditWidth.setOnFocusChangeListener(new DimensionFocusListener(mTextEditWidth));
        mTextEditHeight.setOnFocusChangeListener(new DimensionFocusListener(mTextEditHeight));

        mSwitchShape.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Unlike the text fields, the shape is written at once on every toggle, not on
                // focus loss.
                if (mParcel != null && !mIsUpdating) {
                    mParcel.setShape(checked ? PickupParcel.PARCEL_SHAPE_IRREGULAR : PickupParcel.PARCEL_SHAPE_REGULAR);
                    notifyChanged();
                }
            }
        });
    }

    /**
     * @param canDelete false for the first parcel, which stays with the package
     */
    public void setParcel(PickupParcel parcel, boolean canDelete) {
        mIsUpdating = true;
        mParcel = parcel;
        mCanDelete = canDelete;
        // The title comes from the parcel's order number through a format resource.
        mTextViewName.setText(mTextViewName.getContext().getString(R.string.pickup_update_parcel_name_format, parcel.getParcelOrder()));
        mTextEditWeight.setText(StringUtils.emptyOrValue(parcel.getWeight()));
        // Shown through StringUtils.emptyOrValueDivider10, the display counterpart of the times-10
        // step in DimensionFocusListener.
        mTextEditLength.setText(StringUtils.emptyOrValueDivider10(parcel.getLength()));
        mTextEditWidth.setText(StringUtils.emptyOrValueDivider10(parcel.getWidth()));
        mTextEditHeight.setText(StringUtils.emptyOrValueDivider10(parcel.getHeight()));
        mSwitchShape.setChecked(parcel.getShape() == PickupParcel.PARCEL_SHAPE_IRREGULAR);
        // Only the visible delete button depends on canDelete here; the swipe path reads
        // mCanDelete through canDelete().
        mButtonDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        mIsUpdating = false;
    }

    public PickupParcel getParcel() {
        return mParcel;
    }

    public Button getButtonDelete() {
        return mButtonDelete;
    }

    public Button getButtonFavourite() {
        return mButtonFavourite;
    }

    /**
     * Null in layouts without the swipe-to-delete background.
     */
    @Nullable
    public Button getButtonDeleteSwipe() {
        return mButtonDeleteSwipe;
    }

    @Override
    public View getViewForeground() {
        return mViewForeground;
    }

    /**
     * Distance from the swipe delete button's left edge to the row's right edge, less the
     * foreground's right padding; 0 when the layout has no swipe button.
     */
    @Override
    public int getDeleteViewStart() {
        if (mButtonDeleteSwipe == null) {
            return 0;
        }
        // Positions are measured with ViewWorkUtils.getRelativeLeft. For example, with the row's
        // left at 0 and width 1080, the swipe button's left at 840 and a right padding of 16, the
        // result is 0 + 1080 - 840 - 16 = 224.
        return ViewWorkUtils.getRelativeLeft(mViewParent) + mViewParent.getWidth()
                - ViewWorkUtils.getRelativeLeft(mButtonDeleteSwipe) - mViewForeground.getPaddingRight();
    }

    @Override
    public boolean canDelete() {
        // A row bound with canDelete false cannot be swiped away, even when its layout has the
        // swipe button.
        return mCanDelete && mButtonDeleteSwipe != null;
    }

    /**
     * With no listener, edits still reach the parcel but nobody is told.
     */
    private void notifyChanged() {
        if (mListener != null) {
            mListener.onPickupParcelListDataChanged();
        }
    }

    /**
     * Writes the dimension typed in cm to the parcel in mm when the field loses focus.
     */
    private class DimensionFocusListener implements View.OnFocusChangeListener {
        private final EditText mEditText;

        DimensionFocusListener(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void onFocusChange(View view, boolean focused) {
            // Ignores focus being gained and rows not yet bound.
            if (mParcel == null || focused) {
                return;
            }
            // Typed centimetres times 10, rounded to whole millimetres: "12.34" gives 123.4 and
            // stores 123, and "12.36" gives 123.6 and stores 124. Math.round returns a long, hence
            // the cast.
            int value = (int) Math.round(StringUtils.doubleValue(mEditText.getText()) * LENGTH_NORMALIZATION);
            int oldValue;
            // Comparing field identity picks the dimension to update; any field other than length
            // or width counts as height.
            if (mEditText == mTextEditLength) {
                oldValue = mParcel.getLength();
                mParcel.setLength(value);
            } else if (mEditText == mTextEditWidth) {
                oldValue = mParcel.getWidth();
                mParcel.setWidth(value);
            } else {
                oldValue = mParcel.getHeight();
                mParcel.setHeight(value);
            }
            // The value is stored even when it has not changed; only a different value is
            // reported.
            if (value != oldValue) {
                notifyChanged();
            }
        }
    }
}
