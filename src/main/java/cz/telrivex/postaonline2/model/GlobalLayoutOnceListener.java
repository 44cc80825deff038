package cz.telrivex.postaonline2.model;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Runs a callback on the next layout pass and unregisters itself once the callback reports
 * success.
 */
public class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private View mView;
    /**
     * Held weakly so the listener does not keep its owner alive; a listener that has been
     * collected counts as done.
     */
    private WeakReference<Listener> mListener;

    public GlobalLayoutOnceListener(View view, Listener listener) {
        mView = view;
        mListener = new WeakReference<>(listener);
    }

    public interface Listener {
        //return false, if you want the action to be tried again if it can't be done successfully
        //return true otherwise
        boolean onGlobalLayoutOnce(View view);
    }

    @Override
    public void onGlobalLayout() {
        if (mView != null) {
            boolean deleteGlobalLayoutOnce = true;
            if (mListener.get() != null)
                deleteGlobalLayoutOnce = mListener.get().onGlobalLayoutOnce(mView);
            if (deleteGlobalLayoutOnce) {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The view is cleared so that later layout calls do nothing and the view is not
                // kept alive.
                mView = null;
            }
        }
    }
}
