/*
 * Gives database-using activities one lazily taken OrmLite helper each and returns it when the
 * activity is destroyed. Each activity takes the helper at most once between creation and
 * onDestroy, which matches the single release.
 */
package cz.telrivex.postaonline2.activity.base;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;

/**
 * Base for the activities that read or write the database: it takes the shared OrmLite helper on
 * first use and gives it back when the activity is destroyed.
 */
public abstract class BaseDbHelperActivity extends BaseActivity {

    private DatabaseHelper mHelper;

    /**
     * The helper is taken from OpenHelperManager on the first call and kept until onDestroy, so
     * tasks started by the activity and its fragments share it.
     */
    public DatabaseHelper getHelper() {
        if (mHelper == null) {
            mHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return mHelper;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            // OpenHelperManager counts the users of its helper, so the one getHelper made here is
            // paired with exactly one release. Clearing the field makes a later getHelper take a
            // fresh reference.
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
    }
}
