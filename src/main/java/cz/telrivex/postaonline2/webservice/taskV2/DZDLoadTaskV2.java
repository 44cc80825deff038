/*
 * Loads the temporary delivery data for one verified contact, which is posted as a form field.
 * handleSuccess decodes the reply with Gson as a JSON list of DzdLoadResponse and folds it into
 * one DzdLoad. When that result has a post code, it fills in the matching post office from the
 * local database. onTaskFinished hands the result back together with the contact it was loaded
 * for.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.tasks.PostOfficeLoadByPscDbTask;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdLoad;
import cz.telrivex.postaonline2.model.changetemporarydelivery.DzdLoadResponse;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.text.ParseException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;

import timber.log.Timber;

public class DZDLoadTaskV2 extends RegisteredAsyncTaskV2<DzdLoad> {
    private String mVerifiedContact;
    /**
     * Used only for the synchronous post office lookup by post code in handleSuccess.
     */
    private final DatabaseHelper helper;

    public DZDLoadTaskV2(ResultDelegate delegate, DatabaseHelper helper, String verifiedContact) {
        super(delegate, DzdLoad.class);
        this.helper = helper;
        this.mVerifiedContact = verifiedContact;
    }

    public interface ResultDelegate extends BaseResultDelegate {
        void onDzdLoadRequestTaskFinished(LoadStatus loadStatus, String verifiedContact, DzdLoad dzdLoad);
    }

    private String createPostContent() throws UnsupportedEncodingException {
        return ServerUrlBuilder.buildPostParams(new ServerUrlParam("contact", mVerifiedContact));
    }

    @Override
    protected void onRequestPrepare(Request.Builder request, Context context) throws JSONException, ProtocolException, UnsupportedEncodingException {
        String post = createPostContent();
        AsyncTaskUtil.preparePostConnection(request, post, false);
    }

    @Override
    protected void handleSuccess(String loadResult, Context context) throws Exception {
        // Create a Type for the class you want to deserialize
        Type type = new TypeToken<List<DzdLoadResponse>>() {
        }.getType();

        // Dates in the reply must match this pattern. This call runs outside the try block below,
        // so a body that is not a JSON list throws out of this method.
        List<DzdLoadResponse> responseList = new GsonBuilder()
                .setDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy")
                .create()
                .fromJson(loadResult, type);

        DzdLoad dzdLoad;

        try {
            dzdLoad = DzdLoad.fromResponseList(responseList);
            if (dzdLoad.getPostCode() != null) {
                // The lookup task gets no delegate and runs on the current thread, so its
                // postOffice field is already filled when executeOnCurrentThread returns.
                dzdLoad.setPostOffice(new PostOfficeLoadByPscDbTask(null, helper, dzdLoad.getPostCode()).executeOnCurrentThread().postOffice);
            } else {
                dzdLoad.setPostOffice(null);
            }
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log("dzdLoad date parse exception ");
            FirebaseCrashlytics.getInstance().recordException(e);
            Timber.d(e.getLocalizedMessage());
            dzdLoad = new DzdLoad();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Timber.d(e.getLocalizedMessage());
            dzdLoad = new DzdLoad();
        }
        this.resultModel = dzdLoad;
    }

    @Override
    public String getMethodName() {
        return "DZDLoad";
    }

    @Override
    protected void onTaskFinished(BaseResultDelegate delegate, LoadStatus loadStatus, DzdLoad result) {
        ((ResultDelegate) delegate).onDzdLoadRequestTaskFinished(loadStatus, mVerifiedContact, result);
    }
}
