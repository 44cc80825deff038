/*
 * Base for background service tasks that first make sure the app installation is registered with
 * the server. The constructor pulls the shared logger and preferences from Koin.
 * processRegistration returns SUCCESS at once when an installation id is already known; otherwise
 * it posts install info to the appInstall endpoint and stores the returned id. The subclasses here
 * call it at the start of doInBackground, keep their open connection in mUrlConnection and use
 * isOffline to turn exceptions into OFFLINE or EXCEPTION. A static helper installs the default TLS
 * socket factory for HttpsURLConnection.
 */
package cz.telrivex.postaonline2.webservice.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import cz.telrivex.postaonline2.application.InstallInfo;
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.logging.URLConnectionLogger;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Abstract cover task class, that assures install registration before actual service call.
 * It inits Koin dependencies that are common for all API calls.
 */
abstract public class RegisteredAsyncTask<Param, Progress, Result> extends AsyncTask<Param, Progress, Result> {
    /**
     * Shared by registration and the subclass request, so it points at whichever connection was
     * opened last.
     */
    protected HttpURLConnection mUrlConnection;
    protected final URLConnectionLogger mUrlConnectionLogger;
    protected final Preferences mPreferences;

    /**
     * Both dependencies are resolved through KoinJavaUtils when the task is constructed, not when
     * it runs.
     */
    public RegisteredAsyncTask() {
        mUrlConnectionLogger = KoinJavaUtils.get(URLConnectionLogger.class);
        mPreferences = KoinJavaUtils.get(Preferences.class);
    }

    public HttpURLConnection getUrlConnection() {
        return mUrlConnection;
    }

    public LoadStatus processRegistration(TaskParamModel param) {
        // The static lock serializes registration across tasks. A second task waiting here finds
        // the id set by the first and returns SUCCESS without making another appInstall call.
        synchronized (PostOfficeOnlineApp.registrationLock) {
            Timber.d(this.toString());
            String installationId = PostOfficeOnlineApp.getInstallationId();
            if (installationId != null) {
                Timber.d("InstallID = %s", installationId);
                return LoadStatus.SUCCESS;
            }

            try {
                Timber.d("Call appInstall");
                URL url = ServerUrlBuilder.getServerURL("appInstall");
                mUrlConnection = (HttpURLConnection) url.openConnection();
                try {
                    mUrlConnection.setRequestMethod("POST");

                    mUrlConnection.setDoOutput(true);
                    mUrlConnection.setDoInput(true);
                    mUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

                    // The install info built from the task context is sent as the form body, and
                    // it is saved to preferences only after a reply that contains an id.
                    InstallInfo installInfo = RegisteredAsyncTaskV2.createInstallInfo(param.context);

                    OutputStreamWriter wr = new OutputStreamWriter(mUrlConnection.getOutputStream());
                    wr.write(installInfo.getQueryString());
                    wr.close();

                    int responseCode = mUrlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String response = AsyncTaskUtil.getResponseString(mUrlConnection);

                        JSONObject responseJson = new JSONObject(response);
                        // A 200 reply without an iid key falls through to the final FAILED return,
                        // as does any status other than 200 or 401.
                        if (responseJson.has("iid")) {
                            installationId = responseJson.getString("iid");
                            Timber.d("Gained InstallID = %s", installationId);

                            // Store the installation id and the install info to preferences
                            mPreferences.setPreferencesInstallationId(installationId);
                            // The id is kept both in preferences and in the application-level
                            // value that the check above reads, so later tasks skip registration.
                            PostOfficeOnlineApp.setInstallationId(installationId);
                            installInfo.storeToPreferences();
                            return LoadStatus.SUCCESS;
                        }

                    } else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        return LoadStatus.INVALID_SESSION;
                    }

                    // Reached for a 200 reply without iid or for an unexpected status; only the
                    // status message is logged before FAILED.
                    Timber.d(mUrlConnection.getResponseMessage());

                } finally {
                    mUrlConnection.disconnect();
                }
            } catch (Exception e) {
                // Unlike the subclasses, this code checks for offline before logging, so an
                // exception raised while offline is not logged.
                if (isOffline(param)) {
                    return LoadStatus.OFFLINE;
                }
                Timber.e(e);
                return LoadStatus.EXCEPTION;
            }

            // FAILED covers every reply that neither yielded an id nor was a 401.
            return LoadStatus.FAILED;
        }
    }

    /**
     * Returns false only when an active network reports connected or connecting.
     */
    protected boolean isOffline(TaskParamModel param) {
        try {
            ConnectivityManager connManager = (ConnectivityManager) param.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                // When no network is active, getActiveNetworkInfo returns null and this call
                // throws. The empty catch then makes the method return true, as it also does when
                // no ConnectivityManager is available.
                return !info.isConnectedOrConnecting();
            }
        } catch (Exception e) { }
        return true;
    }

    /**
     * Static method for the whole environment to set up the SSL socket factory, using the platform's
     * default certificate and hostname checking.
     */
    public static void setUpDefaultSslSocketFactory() {
        try {
            // Null key and trust managers make init use the platform defaults. The factory becomes
            // the default for HttpsURLConnection instances created afterwards, and a failure is
            // only printed, leaving the previous default in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
