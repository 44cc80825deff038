/*
 * Passes a View click on to a shared Listener along with the source id fixed at construction, so
 * one listener can tell which view was clicked.
 */
package cz.telrivex.postaonline2.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    @SuppressWarnings("unused") final Listener mListener;
    @SuppressWarnings("unused") final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
