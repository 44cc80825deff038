/*
 * Synchronises the locally stored help pages and useful-information pages with the server.
 * doInBackground runs the inherited registration check, then calls loadFromService twice in
 * sequence, each time sending the last server timestamp stored in the inherited preferences for
 * that page kind. Only when both replies parse does it apply them in a single ORMLite transaction:
 * it upserts pages by hash and item type, stores their list order, then deletes the hashes the
 * server lists as deleted. The two new timestamps are saved only after the transaction returns, so
 * a failed run repeats the request with the old timestamps. The status goes to a weakly held
 * delegate, or is returned directly by executeOnCurrentThread.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;

import com.j256.ormlite.misc.TransactionManager;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.HelpPageDao;
import cz.telrivex.postaonline2.database.entity.HelpPageEntity;
import cz.telrivex.postaonline2.webservice.model.HelpPageModel;
import cz.telrivex.postaonline2.webservice.model.HelpPageResponseModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Task pro stazeni stranek napovedy a uzitecnych informaci
 *
 */
public class HelpPageTask extends RegisteredAsyncTask<TaskParamModel, Void, HelpPageTask.ServiceResult> {
    /**
     * Delegat volany po skonceni tasku
     */
    public interface ResultDelegate {
        /**
         * Only a status is reported; the synchronised pages themselves are read from the database.
         */
        void onHelpPageTaskFinished(LoadStatus loadStatus);
    }

    /**
     * Vysledek tasku
     */
    public class ServiceResult {
        public LoadStatus loadStatus;

        public ServiceResult(LoadStatus loadStatus) {
            this.loadStatus = loadStatus;
        }
    }

    /**
     * Held weakly so the task does not keep the delegate alive; a collected delegate gets no
     * callback.
     */
    private final WeakReference<ResultDelegate> mDelegate;

    /**
     * Supplies both the connection source for the transaction and the HelpPageDao used inside it.
     */
    private final DatabaseHelper mDatabaseHelper;

    public HelpPageTask(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        super();

        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
    }

    /**
     * Fetches one page kind: helpPage when isHelpPage is true, otherwise usefulInfoPage. It
     * returns null for any status other than 200, which doInBackground treats as a failure of the
     * whole sync, and a 401 gets no separate handling here. Connection and parse errors are thrown
     * to the caller. Each call replaces mUrlConnection, so the two calls must stay sequential.
     */
    private HelpPageResponseModel loadFromService(boolean isHelpPage, long lastUpdate) throws Exception {
        java.io.OutputStreamWriter wr;

        // Otevreni spojeni
        String urlString = isHelpPage ? "helpPage" : "usefulInfoPage";
        mUrlConnection = (HttpURLConnection) ServerUrlBuilder.getServerURL(urlString).openConnection();
        // The finally block disconnects on every path. The request carries the fixed platform
        // value A and lastUpdate, the timestamp saved after the previous successful sync of this
        // kind.
        try {
            // inicializace spojeni
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false);

            // parametry pozadavku
            String content = ServerUrlBuilder.buildPostParams(
                    new ServerUrlParam("platform", "A"),
                    new ServerUrlParam("lastUpdateTimestamp", lastUpdate));

            // Zalogovat pozadavek
            mUrlConnectionLogger.logRequest(mUrlConnection, content);

            // zapis parametru
            wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
            wr.write(content);
            wr.close();

            // kontrola probehu spojeni
            int responseCode = mUrlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // Zpráva doručena - 200 OK
                String response = AsyncTaskUtil.getResponseString(mUrlConnection);

                // Zalogovat odpoved
                mUrlConnectionLogger.logResponse(mUrlConnection, response);

                // vypracovani odpovedi
                HelpPageResponseModel result = new HelpPageResponseModel();

                ArrayList<HelpPageModel> helpPageModelList = new ArrayList<>();
                JSONObject responseObject = new JSONObject(response);
                // currentTimestamp and pages are required, and each page needs all five string
                // keys; a missing key throws JSONException out of loadFromService. The timestamp
                // is kept so it can be saved after a successful import.
                result.setTimestamp(responseObject.getLong("currentTimestamp"));
                JSONArray pagesArray = responseObject.getJSONArray("pages");
                for (int item = 0; item < pagesArray.length(); item++) {
                    JSONObject modelObject = pagesArray.getJSONObject(item);

                    HelpPageModel helpPageModel = new HelpPageModel();
                    helpPageModel.setHash(modelObject.getString("id_hash"));
                    helpPageModel.setTitleCs(modelObject.getString("title_cs"));
                    helpPageModel.setTitleEn(modelObject.getString("title_en"));
                    helpPageModel.setContentCs(modelObject.getString("content_cs"));
                    helpPageModel.setContentEn(modelObject.getString("content_en"));

                    helpPageModelList.add(helpPageModel);
                }
                result.setHelpPageModelList(helpPageModelList);

                // Smazane polozky
                List<String> deleteHashList = new ArrayList<>();
                // deleted is optional, because optJSONArray returns null when it is absent. The
                // list is then left empty rather than null, so the delete loops in doInBackground
                // can iterate it directly.
                JSONArray deleteArray = responseObject.optJSONArray("deleted");
                if (deleteArray != null) {
                    for (int item = 0; item < deleteArray.length(); item++) {
                        deleteHashList.add(deleteArray.getString(item));
                    }
                }
                result.setDeleteHashList(deleteHashList);

                return result;
            } else {
                mUrlConnectionLogger.logResponse(mUrlConnection, null);
            }
        } finally {
            mUrlConnection.disconnect();
        }

        return null;
    }

    /**
     * Runs off the main thread; a non-SUCCESS registration status is returned unchanged before any
     * request is made.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        final TaskParamModel paramModel = params[0];

        // kontrola a registrace uzivatele
        final LoadStatus regLoadStatus = processRegistration(paramModel);
        if (regLoadStatus != LoadStatus.SUCCESS) {
            // registrace neprobehla, vraci se neuspech s prislusnym statusem
            return new ServiceResult(regLoadStatus);
        }

        try {
            // The help request completes before the info request starts, and if the first throws,
            // the second is never made.
            final HelpPageResponseModel helpResponseModel = loadFromService(true, mPreferences.getLastHelpServerTime());
            final HelpPageResponseModel infoResponseModel = loadFromService(false, mPreferences.getLastInfoServerTime());

            // If either reply was null because of a non-200 code, nothing is written, no timestamp
            // changes, and the method ends with FAILED.
            if (helpResponseModel != null && infoResponseModel !=null) {
                // callInTransaction commits when the callable returns and rolls back when it
                // throws. A failure in any DAO call therefore leaves both page kinds unchanged,
                // and the exception reaches the catch below.
                boolean importResult = TransactionManager.callInTransaction(mDatabaseHelper.getConnectionSource(),
                        new Callable<Boolean>() {
                            public Boolean call() throws Exception {
                                HelpPageDao helpPageDao = mDatabaseHelper.getHelpPageDao();

                                // typ polozky: 0 = napoveda, 1 = uzitecne informace
                                int index = 0;
                                HelpPageEntity helpPageEntity;
                                // Pages are matched by hash within item type 0, so the same hash
                                // can exist once per type. index is the page's position in the
                                // server list and is passed to updateFromModel; for example, the
                                // third entry in pages gets 2.
                                for (HelpPageModel helpPageModel : helpResponseModel.getHelpPageModelList()) {
                                    helpPageEntity = helpPageDao.findByHash(
                                            helpPageModel.getHash(), 0);
                                    if (helpPageEntity == null) {
                                        helpPageEntity = new HelpPageEntity();
                                        helpPageEntity.setItemType(0);
                                        helpPageEntity.setHash(helpPageModel.getHash());
                                    }
                                    helpPageEntity.updateFromModel(helpPageModel, index);
                                    helpPageDao.createOrUpdate(helpPageEntity);
                                    index++;
                                }

                                // odstraneni smazanych
                                for (String deleteItemHash : helpResponseModel.getDeleteHashList()) {
                                    // Deletions run after the upserts, so a hash listed in both
                                    // pages and deleted ends up removed; hashes with no stored
                                    // entity are ignored.
                                    helpPageEntity = helpPageDao.findByHash(deleteItemHash, 0);
                                    if (helpPageEntity != null) {
                                        helpPageDao.delete(helpPageEntity);
                                    }
                                }

                                // The position counter restarts, so useful-information pages are
                                // numbered from 0 independently of the help pages.
                                index = 0;
                                for (HelpPageModel helpPageModel : infoResponseModel.getHelpPageModelList()) {
                                    helpPageEntity = helpPageDao.findByHash(
                                            helpPageModel.getHash(), 1);
                                    if (helpPageEntity == null) {
                                        helpPageEntity = new HelpPageEntity();
                                        helpPageEntity.setItemType(1);
                                        helpPageEntity.setHash(helpPageModel.getHash());
                                    }
                                    helpPageEntity.updateFromModel(helpPageModel, index);
                                    helpPageDao.createOrUpdate(helpPageEntity);
                                    index++;
                                }

                                // odstraneni smazanych
                                for (String deleteItemHash : infoResponseModel.getDeleteHashList()) {
                                    helpPageEntity = helpPageDao.findByHash(deleteItemHash, 1);
                                    if (helpPageEntity != null) {
                                        helpPageDao.delete(helpPageEntity);
                                    }
                                }

                                return true;
                            }
                        });
                // The timestamps are stored only after the transaction has committed, which keeps
                // them consistent with the database content.
                if (importResult) {
                     // jen pokud se import podaril, priradim datum posledni aktualizace
                    mPreferences.setLastHelpServerTime(helpResponseModel.getTimestamp());
                    mPreferences.setLastInfoServerTime(infoResponseModel.getTimestamp());

                    return new ServiceResult(LoadStatus.SUCCESS);
                }
            }
        } catch (Exception ex) {
            // Network, JSON and database errors all end here, and the inherited isOffline check
            // chooses OFFLINE over EXCEPTION. The timestamps are left untouched, so the next run
            // requests the same changes again.
            Timber.w(ex);
            if (isOffline(paramModel)) {
                return new ServiceResult(LoadStatus.OFFLINE);
            }
            return new ServiceResult(LoadStatus.EXCEPTION);
        }

        return new ServiceResult(LoadStatus.FAILED);
    }

    /**
     * Runs on the main thread after a non-cancelled asynchronous run and forwards only the status.
     */
    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onHelpPageTaskFinished(result.loadStatus);
        }
    }

    /**
     * Replaces onPostExecute for a cancelled task, reporting CANCELED.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onHelpPageTaskFinished(LoadStatus.CANCELED);
        }
    }

    /**
     * Runs the whole sync synchronously on the calling thread, with a TaskParamModel built from
     * context. It bypasses onPostExecute, so the delegate is not notified and the caller reads
     * loadStatus from the returned result. The network and database work happens on the caller's
     * thread.
     */
    public ServiceResult executeOnCurrentThread(Context context) {
        return doInBackground(new TaskParamModel(context));
    }
}
