/*
 * Attaches a scroll listener that turns vertical scroll deltas into down or up callbacks on the
 * given IScrollEventListener.
 */
package cz.telrivex.postaonline2.infrastructure;

import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.interfaces.IScrollEventListener;

public class RecyclerViewHelper
{
	public static void setRecyclerViewScrollListener(RecyclerView view, IScrollEventListener listener)
	{
		view.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A dy of zero, as in a purely horizontal scroll, triggers neither callback, and a
				// null listener is skipped.
				if (dy > 0) { //check for scroll down
					if(listener != null) listener.onScrolledDown();
				}
				else if (dy < 0) {
					if(listener != null) listener.onScrolledUp();
				}
			}
		});
	}
}
