/*
 * Sizes a RelativeLayout card so that its height follows its width. onMeasure reads the width from
 * the incoming spec and passes 0.618 of it down as the height limit. All three constructors end in
 * an init hook that is empty.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CustomerCardLayout extends RelativeLayout {

	public CustomerCardLayout(Context context) {
		super(context);

		init();
	}

	public CustomerCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public CustomerCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	private void init() {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// The cast truncates the result. For example, a 1000 px width gives a 618 px height cap,
		// and a 333 px width gives 205 px.
		int height = (int) (width * 0.618);
		// Both specs are rebuilt as AT_MOST, so the incoming width mode is dropped and the
		// children may measure smaller than either limit.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
	}
}
