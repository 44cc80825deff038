/*
 * Loads, on a background thread, the banners the DAO considers current for one screen, converts
 * them to Banner models in the device's default language and passes the list to a weakly held
 * delegate. Failures give EXCEPTION with a null list, and cancellation gives CANCELED with a null
 * list.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.entity.BannerEntity;
import cz.telrivex.postaonline2.model.Banner;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class BannerLoadDbTask extends AsyncTask<TaskParamModel, Void, BannerLoadDbTask.ServiceResult> {

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Screen identifier passed to getCurrentList to choose which banners are loaded.
     */
    private final int mScreen;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<Banner> bannerList;

        public ServiceResult(LoadStatus loadStatus, List<Banner> bannerList) {
            this.loadStatus = loadStatus;
            this.bannerList = bannerList;
        }
    }

    public interface ResultDelegate {
        void onBannerListDbTaskFinished(LoadStatus loadStatus, List<Banner> bannerList);
    }

    public BannerLoadDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, int screen) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mScreen = screen;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        try {
            // An empty result still reports SUCCESS, with an empty list rather than null.
            List<BannerEntity> bannerEntityList = mDatabaseHelper.getBannerDao().getCurrentList(mScreen);

            // Read once per run, so every banner in one result uses the same language.
            String lang = Locale.getDefault().getLanguage();
            List<Banner> bannerList = new ArrayList<>();
            for (BannerEntity bannerEntity : bannerEntityList) {
                bannerList.add(bannerEntity.convertToBanner(lang));
            }

            return new ServiceResult(LoadStatus.SUCCESS, bannerList);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onBannerListDbTaskFinished(serviceResult.loadStatus, serviceResult.bannerList);
        }
    }

    /**
     * Called instead of onPostExecute after cancellation.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onBannerListDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

}
