/*
 * Looks up a post office by postcode in the local database off the main thread, along with any
 * package stored at that office, and passes both to a weakly held delegate. A matching office
 * yields SUCCESS with the office and an optional package. No match yields FAILED with both values
 * null. A thrown exception is logged, sent to Crashlytics and reported as EXCEPTION. Cancellation
 * reports CANCELED through onCancelled.
 */
package cz.telrivex.postaonline2.database.tasks

import android.os.AsyncTask

import com.google.firebase.crashlytics.FirebaseCrashlytics

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.model.PackageItem
import cz.telrivex.postaonline2.model.PostOffice
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.lang.ref.WeakReference
import java.util.Locale

import timber.log.Timber

class PostOfficeLoadDbTask(
    delegate: ResultDelegate?,
    private val mDatabaseHelper: DatabaseHelper,
    private val mPostcode: String) : AsyncTask<Void, Void, PostOfficeLoadDbTask.ServiceResult>() {
    private val mDelegate = WeakReference(delegate)

    override fun doInBackground(vararg params: Void?): ServiceResult {
        try{
            val postOfficeDao = mDatabaseHelper.getPostOfficeDao()
            val postOfficeEntity = postOfficeDao.findPostOfficeByPostcode(mPostcode)
            return if (postOfficeEntity != null){
                // The entity is converted using the device's current language code from the
                // default Locale, so the result depends on the system language when the task runs.
                val office = postOfficeEntity.convertToPostOffice(Locale.getDefault().language)
                // The stored package is found with the same postcode; if none exists,
                // storedPackage is null but the status stays SUCCESS.
                val storedPackage = mDatabaseHelper.getPackageDao().findStoredPackage(mPostcode)
                // The post office DAO is passed into the package conversion as well as being used
                // for the office lookup.
                ServiceResult(
                    LoadStatus.SUCCESS,
                    office,
                    storedPackage?.convertToPackage(postOfficeDao)
                )
            } else {
                ServiceResult(LoadStatus.FAILED, null, null)
            }
        } catch (e : Exception){
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return ServiceResult(LoadStatus.EXCEPTION, null, null)
        }
    }

    /**
     * The delegate may already have been collected, in which case the result is discarded.
     */
    override fun onPostExecute(result: ServiceResult) {
        mDelegate.get()?.onPostOfficeLoadDbTaskFinished(result.loadStatus, result.postOffice, result.storedPackage)
    }

    override fun onCancelled() {
        mDelegate.get()?.onPostOfficeLoadDbTaskFinished(LoadStatus.CANCELED, null, null)
    }

    interface ResultDelegate{
        fun onPostOfficeLoadDbTaskFinished(loadStatus: LoadStatus, postOffice: PostOffice?, storedPackage: PackageItem?)
    }

    inner class ServiceResult(val loadStatus: LoadStatus, val postOffice: PostOffice?, val storedPackage: PackageItem?)
}
