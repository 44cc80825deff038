/*
 * Asks the server to start verifying one contact and stores the pending request locally. The
 * contact type, the contact and the service are sent as POST parameters. A successful reply
 * supplies a hash and a validity date, which are written onto the contact before it is marked
 * REQUESTED. The contact is then saved, replacing any row that the DAO finds for the same contact.
 * The nested response model can also turn an unsuccessful status into an error dialog for the
 * user.
 */
package cz.telrivex.postaonline2.webservice.taskV2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.dialog.CustomMaterialDialogBuilder;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;
import java.sql.SQLException;
import java.util.Date;

import okhttp3.Request;

/**
 * Odeslani pozadavku na overeni kontaktu
 */
public class VerifiedContactRequestTaskV2 extends RegisteredAsyncTaskV2<VerifiedContactRequestTaskV2.VCRequestResponseModel> {

    /**
     * This instance is mutated in handleSuccess and then passed to the delegate, so the caller
     * sees the new hash, validity and REQUESTED status on the same object it supplied.
     */
    private final VerifiedContact mVerifiedContact;
    /**
     * Used only in handleSuccess to reach the verified-contact DAO.
     */
    private final DatabaseHelper mDatabaseHelper;

    public VerifiedContactRequestTaskV2(ResultDelegate delegate, VerifiedContact verifiedContact, DatabaseHelper databaseHelper) {
        super(delegate, VCRequestResponseModel.class);
        mVerifiedContact = verifiedContact;
        mDatabaseHelper = databaseHelper;
    }

    @NonNull
    private String createPostContent() throws UnsupportedEncodingException {
        // Three parameters, contactType, contact and service, are built; both enums are written
        // through toRequestString rather than their Java names.
        return ServerUrlBuilder.buildPostParams(
                new ServerUrlParam("contactType", mVerifiedContact.getContactType().toRequestString()),
                new ServerUrlParam("contact", mVerifiedContact.getContact()),
                new ServerUrlParam("service", mVerifiedContact.getService().toRequestString()));
    }

    @Override
    protected void onRequestPrepare(@NonNull Request.Builder builder, @NonNull Context context) throws ProtocolException, UnsupportedEncodingException {
        final String content = createPostContent();

        // Unlike the removal task, the form content is passed to the helper here instead of being
        // set with builder.post.
        AsyncTaskUtil.preparePostConnection(builder, content, false);
    }

    @Override
    protected void handleSuccess(@NonNull String content, @NonNull Context context) throws SQLException {
        // The validity text must match the pattern "yyyy-MM-dd HH:mm:ss". Otherwise Gson fails,
        // and the exception leaves handleSuccess before the contact or the database is changed.
        resultModel = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(content, VCRequestResponseModel.class);

        // These model fields must be set before updateFromModel, because the entity copies its
        // values from the model at that moment.
        mVerifiedContact.requestHash = resultModel.hash;
        mVerifiedContact.requestValidity = resultModel.validity;
        mVerifiedContact.setStatus(VerifiedContact.Status.REQUESTED);

        final VerifiedContactEntity entity = new VerifiedContactEntity();
        entity.updateFromModel(mVerifiedContact);

        VerifiedContactDao verifiedContactDao = mDatabaseHelper.getVerifiedContactDao();
        // Any row that findByContact returns is deleted first, so the freshly built entity stands
        // in its place rather than next to it.
        VerifiedContactEntity oldContact = verifiedContactDao.findByContact(mVerifiedContact);

        if (oldContact != null) {
            verifiedContactDao.delete(oldContact);
        }

        verifiedContactDao.createOrUpdate(entity);
    }

    @NonNull
    @Override
    public String getMethodName() {
        return "VerifiedContactRequest";
    }

    @Override
    protected void onTaskFinished(BaseAsyncTaskV2.BaseResultDelegate delegate, @NonNull LoadStatus loadStatus, @Nullable VCRequestResponseModel result) {
        ((ResultDelegate) delegate).onVerifiedContactRequestTaskFinished(loadStatus, mVerifiedContact, result);
    }

    public interface ResultDelegate extends BaseAsyncTaskV2.BaseResultDelegate {
        void onVerifiedContactRequestTaskFinished(@NonNull LoadStatus loadStatus, VerifiedContact verifiedContact, @Nullable VCRequestResponseModel result);
    }

    public static class VCRequestResponseModel implements Serializable {

        /**
         * A status of 0 means no dialog. 1 and 105 have their own messages, and every other value
         * falls to the default branch.
         */
        static final int CONFIRMED = 0;
        static final int CONTACT_INVALID = 1;
        static final int ATTEMPTS_EXCEEDED = 105;

        public int status;
        public String hash;
        /**
         * Package-private, but Gson still fills it by reflection, and handleSuccess reads it
         * because it is in the same file.
         */
        Date validity;

        /**
         * Returns false without showing any UI when the status is CONFIRMED. Otherwise it shows
         * exactly one dialog and returns true; for example, status 105 gives the attempts-exceeded
         * texts. The context must be able to host a dialog.
         */
        public boolean handleInvalidStatus(@NonNull Context context) {
            if (status == CONFIRMED) {
                return false;
            }

            // Both locals are final, so every switch branch, including the default one, has to
            // assign them both.
            final int titleResId, textResId;

            switch (status) {
                case ATTEMPTS_EXCEEDED:
                    titleResId = R.string.verified_contacts_dialog_contact_attempts_exceeded_title;
                    textResId = R.string.verified_contacts_dialog_contact_attempts_exceeded_message;
                    break;
                case CONTACT_INVALID:
                    titleResId = R.string.verified_contacts_dialog_contact_invalid_title;
                    textResId = R.string.verified_contacts_dialog_contact_invalid_message;
                    break;
                // Any other status gets the general error, as DZDUpdateTaskV2 shows it.
                default:
                    titleResId = R.string.alert_error_title;
                    textResId = R.string.web_service_toast_exception;
                    break;
            }

            final String title = context.getString(titleResId);
            final String text = context.getString(textResId);

            // The only button has no click listener, so the dialog offers nothing beyond
            // acknowledgement.
            new CustomMaterialDialogBuilder(context)
                    .setCustomMessage(text)
                    .setTitle(title)
                    .setPositiveButton(context.getString(R.string.button_understand), null)
                    .show();

            return true;
        }
    }
}
