/*
 * Collects, on a background thread, everything an "active header" needs from the local database:
 * packages in several states, an incoming pickup, nearby and postcode-matched post offices, a few
 * yes/no flags and the last requested verified contact. All of it goes into one ActiveHeaderData
 * object. The result is handed to a weakly held delegate on the main thread. Any exception during
 * collection discards everything gathered so far and reports EXCEPTION with null data.
 * Cancellation reports CANCELED with null data.
 */
package cz.telrivex.postaonline2.database.tasks;

import android.location.Location;
import android.os.AsyncTask;

import cz.telrivex.postaonline2.database.DatabaseHelper;
import cz.telrivex.postaonline2.database.dao.CustomerCardDao;
import cz.telrivex.postaonline2.database.dao.HolidayDao;
import cz.telrivex.postaonline2.database.dao.PackageDao;
import cz.telrivex.postaonline2.database.dao.PickupDao;
import cz.telrivex.postaonline2.database.dao.PostOfficeDao;
import cz.telrivex.postaonline2.database.dao.VerifiedContactDao;
import cz.telrivex.postaonline2.database.entity.PackageEntity;
import cz.telrivex.postaonline2.database.entity.PickupEntity;
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity;
import cz.telrivex.postaonline2.database.entity.VerifiedContactEntity;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.model.ActiveHeaderData;
import cz.telrivex.postaonline2.model.PackageItem;
import cz.telrivex.postaonline2.model.Pickup;
import cz.telrivex.postaonline2.model.PostOffice;
import cz.telrivex.postaonline2.model.verifiedcontacts.VerifiedContact;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class ActiveHeaderLoadDbTask extends AsyncTask<TaskParamModel, Void, ActiveHeaderLoadDbTask.ServiceResult> {

    private final Preferences mPreferences = KoinJavaUtils.get(Preferences.class);
    /**
     * Weak, so a pending task does not keep the delegate alive. If the delegate has been
     * collected, the result is dropped.
     */
    private final WeakReference<ResultDelegate> mDelegate;
    /**
     * May be null. In that case both location-based post office lookups return null without
     * querying.
     */
    private final Location mLocation;
    /**
     * May be null. In that case no ticket post office is looked up.
     */
    private final String mTicketPostcode;
    private final DatabaseHelper mDatabaseHelper;

    /**
     * Inner result holder. activeHeaderData is null for every outcome except SUCCESS.
     */
    public class ServiceResult {
        final LoadStatus loadStatus;
        final ActiveHeaderData activeHeaderData;

        public ServiceResult(LoadStatus loadStatus, ActiveHeaderData activeHeaderData) {
            this.loadStatus = loadStatus;
            this.activeHeaderData = activeHeaderData;
        }
    }

    public interface ResultDelegate {
        void onActiveHeaderLoadDbTaskFinished(LoadStatus loadStatus, ActiveHeaderData activeHeaderData);
    }

    public ActiveHeaderLoadDbTask(ResultDelegate delegate, DatabaseHelper databaseHelper, Location location, String ticketPostcode) {
        mDelegate = new WeakReference<>(delegate);
        mDatabaseHelper = databaseHelper;
        mLocation = location;
        mTicketPostcode = ticketPostcode;
    }

    /**
     * The four package helpers share one pattern. The DAO finder returns a single entity or null,
     * and a found entity is converted with postOfficeDao, which it is given for resolving post
     * office data during conversion.
     */
    private PackageItem getPackageInDelivery(PackageDao packageDao, PostOfficeDao postOfficeDao) throws SQLException {
        PackageEntity packageEntity = packageDao.findPackageInDelivery();
        if (packageEntity != null) {
            return packageEntity.convertToPackage(postOfficeDao);
        }
        return null;
    }

    private PackageItem getPackageMissed(PackageDao packageDao, PostOfficeDao postOfficeDao) throws SQLException {
        PackageEntity packageEntity = packageDao.findPackageMissed();
        if (packageEntity != null) {
            return packageEntity.convertToPackage(postOfficeDao);
        }
        return null;
    }

    private PackageItem getPackageStored(PackageDao packageDao, PostOfficeDao postOfficeDao) throws SQLException {
        PackageEntity packageEntity = packageDao.findPackageStored();
        if (packageEntity != null) {
            return packageEntity.convertToPackage(postOfficeDao);
        }
        return null;
    }

    private PackageItem getPackageDelivered(PackageDao packageDao, PostOfficeDao postOfficeDao) throws SQLException {
        PackageEntity packageEntity = packageDao.findPackageDelivered();
        if (packageEntity != null) {
            return packageEntity.convertToPackage(postOfficeDao);
        }
        return null;
    }

    /**
     * Same pattern as the package helpers, for the pickup returned by findPickupIncoming.
     */
    private Pickup getPickupIncoming(PickupDao pickupDao, PostOfficeDao postOfficeDao) throws SQLException {
        PickupEntity pickupEntity = pickupDao.findPickupIncoming();
        if (pickupEntity != null) {
            return pickupEntity.convertToPickup(true, postOfficeDao);
        }
        return null;
    }

    /**
     * The post office is converted using the device's current default language. A null location or
     * no match gives null.
     */
    private PostOffice getPostOfficeClosestFavourite(PostOfficeDao postOfficeDao, Location location) throws SQLException {
        if (location != null) {
            PostOfficeEntity postOfficeEntity = postOfficeDao.findPostOfficeClosestFavourite(location);
            if (postOfficeEntity != null) {
                return postOfficeEntity.convertToPostOffice(Locale.getDefault().getLanguage());
            }
        }
        return null;
    }

    /**
     * Unlike the favourite lookup, this finder is also given the database helper.
     */
    private PostOffice getPostOfficeClosestOpened(PostOfficeDao postOfficeDao, Location location) throws SQLException {
        if (location != null) {
            PostOfficeEntity postOfficeEntity = postOfficeDao.findPostOfficeClosestOpenedAny(mDatabaseHelper, location);
            if (postOfficeEntity != null) {
                return postOfficeEntity.convertToPostOffice(Locale.getDefault().getLanguage());
            }
        }
        return null;
    }

    /**
     * Used twice by doInBackground: once with the ticket postcode and once with the stored
     * package's storing postcode. A null postcode returns null.
     */
    private PostOffice getPostOfficeByPostcode(PostOfficeDao postOfficeDao, String postcode) throws SQLException {
        if (postcode != null) {
            PostOfficeEntity postOfficeEntity = postOfficeDao.findPostOfficeByPostcode(postcode);
            if (postOfficeEntity != null) {
                return postOfficeEntity.convertToPostOffice(Locale.getDefault().getLanguage());
            }
        }
        return null;
    }

    /**
     * Declares Exception because convertToVerifiedContact does. A bad stored ordinal therefore
     * fails the whole load.
     */
    private VerifiedContact getVerifiedContact(VerifiedContactDao verifiedContactDao) throws Exception {
        VerifiedContactEntity verifiedContactEntity = verifiedContactDao.findLastRequestedContact();
        if (verifiedContactEntity != null) {
            return verifiedContactEntity.convertToVerifiedContact();
        }
        return null;
    }

    /**
     * The lookups run one after another. Any DAO call or conversion that throws ends the run in
     * the catch block, so callers get either a fully populated object or none at all. The
     * TaskParamModel arguments are not read.
     */
    @Override
    protected ServiceResult doInBackground(TaskParamModel... taskParams) {
        try {
            PackageDao packageDao = mDatabaseHelper.getPackageDao();
            PostOfficeDao postOfficeDao = mDatabaseHelper.getPostOfficeDao();
            PickupDao pickupDao = mDatabaseHelper.getPickupDao();
            CustomerCardDao customerCardDao = mDatabaseHelper.getCustomerCardDao();
            HolidayDao holidayDao = mDatabaseHelper.getHolidayDao();
            VerifiedContactDao verifiedContactDao = mDatabaseHelper.getVerifiedContactDao();
            ActiveHeaderData activeHeaderData = new ActiveHeaderData();
            activeHeaderData.setPickupIncoming(getPickupIncoming(pickupDao, postOfficeDao));
            activeHeaderData.setPackageMissed(getPackageMissed(packageDao, postOfficeDao));
            activeHeaderData.setPackageInDelivery(getPackageInDelivery(packageDao, postOfficeDao));
            // Kept in a local variable because its storing postcode drives the extra post office
            // lookup below.
            PackageItem packageStored = getPackageStored(packageDao, postOfficeDao);
            activeHeaderData.setPackageStored(packageStored);
            activeHeaderData.setPackageDelivered(getPackageDelivered(packageDao, postOfficeDao));
            activeHeaderData.setPostOfficeFavourite(getPostOfficeClosestFavourite(postOfficeDao, mLocation));
            activeHeaderData.setPostOfficeClosest(getPostOfficeClosestOpened(postOfficeDao, mLocation));
            activeHeaderData.setPostOfficeTicket(getPostOfficeByPostcode(postOfficeDao, mTicketPostcode));
            // Only runs when a stored package exists. Otherwise setPackageStoringPostOffice is not
            // called.
            if (packageStored != null) {
                activeHeaderData.setPackageStoringPostOffice(getPostOfficeByPostcode(postOfficeDao, packageStored.getStoringPostCode()));
            }
            activeHeaderData.setAnyCustomerCard(customerCardDao.isAnyCard());
            activeHeaderData.setAnyPickup(pickupDao.isAnyPickup());
            // Taken from the saved preference, independent of whether a Location was passed in.
            activeHeaderData.setLocationEnabled(mPreferences.getPreferencesLocation());
            // Checked against the moment the task runs.
            activeHeaderData.setHoliday(holidayDao.isHoliday(new Date()));
            activeHeaderData.setAnyPackage(packageDao.isAnyPackage());
            activeHeaderData.setVerifiedContact(getVerifiedContact(verifiedContactDao));

            // SUCCESS even when every lookup found nothing. Fields are then null or false as
            // returned.
            return new ServiceResult(LoadStatus.SUCCESS, activeHeaderData);
        } catch (Exception e) {
            Timber.e(e);
            return new ServiceResult(LoadStatus.EXCEPTION, null);
        }
    }

    /**
     * Runs on the main thread with the value doInBackground returned.
     */
    @Override
    protected void onPostExecute(ServiceResult serviceResult) {
        if (mDelegate.get() != null) {
            mDelegate.get().onActiveHeaderLoadDbTaskFinished(serviceResult.loadStatus, serviceResult.activeHeaderData);
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute once the task is cancelled, so the delegate
     * still hears back exactly once.
     */
    @Override
    protected void onCancelled() {
        if (mDelegate.get() != null) {
            mDelegate.get().onActiveHeaderLoadDbTaskFinished(LoadStatus.CANCELED, null);
        }
    }

}
