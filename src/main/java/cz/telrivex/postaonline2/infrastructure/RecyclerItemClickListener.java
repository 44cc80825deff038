/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. A GestureDetector
 * sees the events passed to onInterceptTouchEvent. A completed single tap makes that method report
 * the child under the finger and consume the event. A long press is reported from the detector's
 * own callback using the same hit test.
 */
package cz.telrivex.postaonline2.infrastructure;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View item, int position);
        void onLongItemClick(View item, int position);
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true when the finger
                // lifts after a tap, which is what onInterceptTouchEvent checks.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if(recyclerView != null) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // Short-circuiting means the detector is fed only when a child lies under the touch and a
        // listener is set.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION if the adapter position of the child is
            // unknown.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    /**
     * Left empty because a tap is already reported while intercepting.
     */
    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }
    @Override public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept) { }
}
