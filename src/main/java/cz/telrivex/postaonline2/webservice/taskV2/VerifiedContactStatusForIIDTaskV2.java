/*
 * Downloads the server's list of verified contacts and replaces the local table with it, while
 * keeping some fields that only exist locally. The reply is parsed into VerifiedContact models,
 * and every stored entity is read into memory before all rows are deleted. Each server contact is
 * matched against that snapshot to carry over a pending request's hash and validity and the DZD
 * completion flag. It is then saved as a new entity. If saving fails part way, the table is
 * rebuilt from the snapshot, and the load is reported as an exception while the server list is
 * still returned.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.utils.ExceptionExtKt;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;

/**
 * The result type is a list, and the delegate always receives a non-null list.
 */
public class VerifiedContactStatusForIIDTaskV2 extends RegisteredAsyncTaskV2<VerifiedContactStatusForIIDTaskV2.VerifiedContactStatusForIIDModel> {

    private final DatabaseHelper mDatabaseHelper;

    public VerifiedContactStatusForIIDTaskV2(ResultDelegate delegate, DatabaseHelper databaseHelper) {
        super(delegate, VerifiedContactStatusForIIDModel.class);

        mDatabaseHelper = databaseHelper;
    }

    @Override
    protected void onRequestPrepare(@NonNull Request.Builder builder, @NonNull Context context) throws JSONException, ProtocolException {
        // The request sends an empty content string and therefore no parameters.
        AsyncTaskUtil.preparePostConnection(builder, "", false);
    }

    @Override
    protected void handleSuccess(@NonNull String content, @NonNull Context context) throws Exception {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // VerifiedContact objects instead of maps.
        Type listType = new TypeToken<List<VerifiedContact>>() {
        }.getType();
        List<VerifiedContact> verifiedContactsModel = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(content, listType);

        // If the reply parses to null, this size() call throws before the database is touched.
        VerifiedContactStatusForIIDModel storedContacts = new VerifiedContactStatusForIIDModel(verifiedContactsModel.size());

        for (VerifiedContact verifiedContact : verifiedContactsModel) {
            // The contact type is filled on each model before it is stored, because the entity is
            // later built from the model.
            verifiedContact.fillContactType();
            storedContacts.add(verifiedContact);
        }

        VerifiedContactDao verifiedContactDao = mDatabaseHelper.getVerifiedContactDao();

        // This snapshot is both the source of the carried-over local fields and the backup that
        // the catch block reinserts.
        List<VerifiedContactEntity> verifiedContactsFromDatabase = verifiedContactDao.getAllList();

        // This delete sits outside the try block, so a failure here is not rolled back by the
        // restore below.
        verifiedContactDao.delete(verifiedContactsFromDatabase);

        try {
            for (VerifiedContact verifiedContact : storedContacts) {
                final VerifiedContactEntity entity = new VerifiedContactEntity();

                /*
                 * Puvodni kontakt ve stavu cekani na overeni
                 */
                for (VerifiedContactEntity verifiedContactFromDatabase : verifiedContactsFromDatabase) {
                    // A stored row donates its hash and validity only when the contact text and
                    // service ordinal match and its status is REQUESTED. For example, a stored row
                    // with the same contact and service in any other status copies nothing. If
                    // several rows match, the last one in the snapshot wins.
                    if (verifiedContactFromDatabase.getContact().equals(verifiedContact.getContact())
                            && verifiedContactFromDatabase.getService() == verifiedContact.getService().ordinal()
                            && verifiedContactFromDatabase.getStatus() == VerifiedContact.Status.REQUESTED.ordinal()) {
                        /*
                         * Zkopirovat hash a validitu do noveho kontaktu
                         */
                        verifiedContact.requestHash = verifiedContactFromDatabase.getRequestHash();
                        verifiedContact.requestValidity = verifiedContactFromDatabase.getRequestValidity();
                    }

                    /*
                     * Uchovat v aplikaci ze je datova schranka overena
                     */
                    if (verifiedContactFromDatabase.getContact().equals(verifiedContact.getContact())
                            && verifiedContactFromDatabase.getService() == VerifiedContact.Service.DZD.ordinal()
                            && verifiedContact.getService() == VerifiedContact.Service.DZD) {
                        // The DZD completion flag is copied whenever the contact matches and both
                        // the stored and server rows use the DZD service, whatever the stored
                        // status is.
                        verifiedContact.dzdComplete = verifiedContactFromDatabase.getDzdComplete();
                    }
                }

                entity.updateFromModel(verifiedContact);

                verifiedContactDao.createOrUpdate(entity);
            }

            resultModel = storedContacts;
        } catch (Exception e) {
            // Rollback removes whatever rows this loop has already written and then reinserts the
            // snapshot entities one by one.
            verifiedContactDao.delete(verifiedContactDao.getAllList());

            for (VerifiedContactEntity verifiedContactFromDatabase : verifiedContactsFromDatabase) {
                verifiedContactDao.createOrUpdate(verifiedContactFromDatabase);
            }

            FirebaseCrashlytics.getInstance().log("verified contacts, copy hash and validity failed, return all original entities back to database");
            ExceptionExtKt.logNonFatalException(e);

            // The status is marked EXCEPTION, yet the server list is still kept as the result,
            // possibly with only some contacts carrying copied fields.
            loadStatus = LoadStatus.EXCEPTION;
            resultModel = storedContacts;
        }
    }

    @NonNull
    @Override
    public String getMethodName() {
        return "VerifiedContactStatusForIID";
    }

    @Override
    protected void onTaskFinished(@NonNull BaseAsyncTaskV2.BaseResultDelegate delegate, @NonNull LoadStatus loadStatus, @Nullable VerifiedContactStatusForIIDModel result) {
        // A null result becomes an empty immutable list to satisfy the delegate's @NonNull
        // parameter.
        List<VerifiedContact> verifiedContacts = result == null ? Collections.<VerifiedContact>emptyList() : result;

        ((ResultDelegate) delegate).onVerifiedContactStatusForIIDTaskFinished(loadStatus, verifiedContacts);
    }

    public interface ResultDelegate extends BaseAsyncTaskV2.BaseResultDelegate {
        void onVerifiedContactStatusForIIDTaskFinished(@NonNull LoadStatus loadStatus, @NonNull List<VerifiedContact> verifiedContacts);
    }

    /**
     * Extends ArrayList so the result can be passed on directly as a List of VerifiedContact.
     */
    static class VerifiedContactStatusForIIDModel extends ArrayList<VerifiedContact> {
        public VerifiedContactStatusForIIDModel(int size) {
            super(size);
        }
    }
}
