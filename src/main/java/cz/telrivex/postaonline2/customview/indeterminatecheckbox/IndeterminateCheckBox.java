/*
 * Maps MaterialCheckBox's three checked states to a nullable Boolean and forwards every change to
 * one optional listener. Each constructor calls init, which hooks a single library listener that
 * reports getState to mOnStateChangedListener. setState only changes the checked state and relies
 * on that hook to send the notification.
 */
package cz.telrivex.postaonline2.customview.indeterminatecheckbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Check box with a third, indeterminate state, read and set as a Boolean: true checked, false
 * unchecked, null indeterminate. A tap on an indeterminate box checks it.
 */
public class IndeterminateCheckBox extends MaterialCheckBox implements IndeterminateCheckable {

    /**
     * Told of every state change, whether made by the user or by setState.
     */
    public interface OnStateChangedListener {
        void onStateChanged(@NonNull IndeterminateCheckBox checkBox, @Nullable Boolean state);
    }

    /**
     * Read at each change rather than captured in init, so it can be set, replaced or cleared with
     * null at any time after construction.
     */
    @Nullable
    private OnStateChangedListener mOnStateChangedListener;

    public IndeterminateCheckBox(Context context) {
        super(context);
        init();
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Fires for user taps and for setState alike; the state is read back through getState, so
        // the listener sees the same Boolean mapping that callers use.
        addOnCheckedStateChangedListener((checkBox, checkedState) -> {
            if (mOnStateChangedListener != null) {
                mOnStateChangedListener.onStateChanged(this, getState());
            }
        });
    }

    @Nullable
    @Override
    public Boolean getState() {
        switch (getCheckedState()) {
            case STATE_CHECKED:
                return Boolean.TRUE;
            case STATE_UNCHECKED:
                return Boolean.FALSE;
            default:
                // Only STATE_INDETERMINATE reaches here, and it maps to null.
                return null;
        }
    }

    @Override
    public void setState(@Nullable Boolean state) {
        if (state == null) {
            setCheckedState(STATE_INDETERMINATE);
        } else {
            setCheckedState(state ? STATE_CHECKED : STATE_UNCHECKED);
        }
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }
}
