/*
 * A ViewPager whose height follows the page view handed to setCurrentPage rather than the parent's
 * height spec. After the normal measure, it measures that page again with an AT_MOST height of
 * 10000 pixels and uses the page's measured height as its own. With no page set, it measures like
 * a plain ViewPager.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public class WrapContentViewPager extends ViewPager {

    private View mPageView;

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout makes the pager measure again so the new page's height is picked up.
     */
    public void setCurrentPage(View pageView) {
        mPageView = pageView;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mPageView != null) {
            // AT_MOST lets the page pick its own height, up to this cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(10000, MeasureSpec.AT_MOST);
            mPageView.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), mPageView.getMeasuredHeight());

            Timber.d("ChildCount = %d, Measured height = %d", getChildCount(), mPageView.getMeasuredHeight());
        }
    }
}
