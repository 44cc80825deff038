/*
 * Reads, on a background thread, every authorization row stored for one card holder and builds a
 * CardAuthorityItemModel for each, with its child rows converted and attached. The holder id comes
 * in through the constructor, not the task params, which doInBackground ignores. On success the
 * delegate receives the status with the list; on EXCEPTION or CANCELED it receives null instead of
 * a list.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationChildDao;
import cz.telrivex.postaonline2.database.dao.CustomerCardAuthorizationDao;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationChildEntity;
import cz.telrivex.postaonline2.database.entity.CustomerCardAuthorizationEntity;
import cz.telrivex.postaonline2.model.CardAuthorityChildItemModel;
import cz.telrivex.postaonline2.model.CardAuthorityItemModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Loads the stored authorizers and representatives of one card holder, each with its children.
 */
public class CustomerCardAuthorizationLoadDbTask extends AsyncTask<TaskParamModel, Void, CustomerCardAuthorizationLoadDbTask.ServiceResult> {

    public interface ResultDelegate {
        void onCustomerCardListDbTaskFinished(LoadStatus loadStatus, List<CardAuthorityItemModel> cardAuthorizations);
    }

    private final WeakReference<ResultDelegate> mDelegate;
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Passed to getListBuilder to select which stored authorizations are loaded.
     */
    private final int mHolderId;

    public class ServiceResult {
        final LoadStatus loadStatus;
        final List<CardAuthorityItemModel> cardAuthorizations;

        public ServiceResult(LoadStatus loadStatus, List<CardAuthorityItemModel> cardAuthorizations) {
            this.loadStatus = loadStatus;
            this.cardAuthorizations = cardAuthorizations;
        }
    }

    public CustomerCardAuthorizationLoadDbTask(DatabaseHelper databaseHelper, ResultDelegate delegate, int holderId) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mHolderId = holderId;
    }

    @Override
    protected ServiceResult doInBackground(TaskParamModel... params) {
        try {
            CustomerCardAuthorizationDao authorizationDao = mDatabaseHelper.getCustomerCardAuthorizationDao();
            CustomerCardAuthorizationChildDao childDao = mDatabaseHelper.getCustomerCardAuthorizationChildDao();

            List<CardAuthorityItemModel> result = new ArrayList<>();
            // The list follows the order the query builder returns. An empty list, not null, means
            // the holder has nothing stored.
            for (CustomerCardAuthorizationEntity entity : authorizationDao.getListBuilder(mHolderId).query()) {
                CardAuthorityItemModel model = CardAuthorityItemModel.getModelFromEntity(entity);
                // getModelFromEntity leaves these to the caller.
                model.setId(entity.getId());
                model.setRepresentative(entity.isRepresentative());
                List<CardAuthorityChildItemModel> children = new ArrayList<>();
                // One child query runs per authorization row, so the number of queries grows with
                // the number of authorizations.
                for (CustomerCardAuthorizationChildEntity child : childDao.getListByAuthority(entity).query()) {
                    children.add(CardAuthorityChildItemModel.getModelFromEntity(child));
                }
                model.setChildren(children);
                result.add(model);
            }
            return new ServiceResult(LoadStatus.SUCCESS, result);
        } catch (Exception e) {
            Timber.e(e);
            // A failure part way through drops the models already built, so the delegate gets
            // null, never a partial list.
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    @Override
    protected void onPostExecute(ServiceResult result) {
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardListDbTaskFinished(result.loadStatus, result.cardAuthorizations);
        }
    }

    @Override
    protected void onCancelled() {
        // A cancelled load also yields null, so the delegate must check the status before it uses
        // the list.
        if (mDelegate.get() != null) {
            mDelegate.get().onCustomerCardListDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }
}
