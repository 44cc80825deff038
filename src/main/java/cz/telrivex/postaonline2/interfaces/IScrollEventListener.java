/*
 * Callback pair for vertical scroll direction, fired by RecyclerViewHelper's listener.
 */
package cz.telrivex.postaonline2.interfaces;

public interface IScrollEventListener {

	void onScrolledDown();
	void onScrolledUp();
}
