/*
 * Paints a divider drawable under each child that is currently attached to a RecyclerView. Each
 * divider spans the parent's width between its left and right padding. One drawable is loaded in
 * the constructor, and its bounds are reset for every child before it is drawn.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;

public class DividerDecoratorWithoutLast extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public DividerDecoratorWithoutLast(Context context) {
        // The drawable is fetched once and shared by every divider, so setBounds must run before
        // each draw call.
        mDivider = context.getResources().getDrawable(R.drawable.shape_divider);
    }
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. For example, a bottom of 200 with a margin of 2 and an intrinsic
            // height of 1 gives bounds 202 to 203.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
