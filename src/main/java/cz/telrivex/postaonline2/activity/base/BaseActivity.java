/*
 * Common base for the app's activities. On creation it locks the screen orientation by a tablet
 * resource flag, logs the display size in dp and obtains the Firebase Analytics instance that the
 * three logging helpers send events through. Preferences and LanguageManager are pulled from Koin
 * when the instance is constructed, before onCreate runs, so subclasses can read them at any
 * point. The app-compat delegate is replaced by a wrapping delegate, and mIsDestroyed becomes true
 * once onDestroy has run.
 */
package cz.telrivex.postaonline2.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.BaseContextWrappingDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.locale.LanguageManager;
import cz.telrivex.postaonline2.preferences.Preferences;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {
    protected boolean mIsTablet;
    protected boolean mIsDestroyed;
    protected Preferences mPreferences = KoinJavaUtils.get(Preferences.class);
    protected LanguageManager mLanguageManager = KoinJavaUtils.get(LanguageManager.class);

    public FirebaseAnalytics mFireBaseAnalytics;

    private AppCompatDelegate baseContextWrappingDelegate;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("Activity onCreate()");

        // The isTablet boolean resource decides orientation: tablets are held in landscape and
        // phones in portrait, each still allowed to turn between the two directions of that
        // orientation.
        mIsTablet = getResources().getBoolean(R.bool.isTablet);

        if (mIsTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int displayHeight = metrics.heightPixels;
        final int displayWidth = metrics.widthPixels;
        final float density = metrics.density;
        // Pixels divided by density give dp, truncated by the int cast, width first; for example
        // 1080 x 2160 px at density 2.625 logs 411 dp x 822 dp.
        Timber.d("Display size = %s dp x %s dp", (int) (displayWidth / density), (int)(displayHeight / density));

        mFireBaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Built on the first call and cached, so every later caller, the framework included, gets
        // the same wrapper around the default delegate.
        if (baseContextWrappingDelegate == null) {
            baseContextWrappingDelegate = new BaseContextWrappingDelegate(super.getDelegate());
        }
        return baseContextWrappingDelegate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set only after super.onDestroy() returns, so it is still false during the superclass
        // teardown.
        mIsDestroyed = true;
    }

    public void logScreen(final String screenId){
        // The instance is null until onCreate has run; events requested before that are dropped
        // rather than queued.
        if(mFireBaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenId);
            mFireBaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    public void logScreenCustom(final String screenName){
        if(mFireBaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", screenName);
            mFireBaseAnalytics.logEvent("post_screen_view", bundle);
        }
    }

    public void logEventCustom(final String event) {
        if(mFireBaseAnalytics != null) {
            // Sent with no parameters; the debug log line is written only when analytics is
            // available.
            mFireBaseAnalytics.logEvent(event,null);
            Timber.d("ANALYTICS %s", event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
