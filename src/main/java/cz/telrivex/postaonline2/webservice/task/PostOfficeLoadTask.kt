/*
 * Loads the list of post offices from the server, or from a zipped raw resource, and mirrors it
 * into the local database. doInBackground first checks processRegistration. On success it fetches
 * a JSON body, which is a server POST with the last sync timestamp or the bundled resource when
 * offline. processResponse then streams that body with a Moshi JsonReader, upserting each "active"
 * office and deleting each "deleted" postcode, each in its own transaction, and finally stores the
 * response timestamp as the new last update. Results go back as ServiceResult to onPostExecute,
 * which notifies a weakly held delegate, and the status notification id is cancelled on each exit
 * path of doInBackground.
 */
package cz.telrivex.postaonline2.webservice.task

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.j256.ormlite.misc.TransactionManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.entity.PostOfficeEntity
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.utils.TimeUtils
import cz.telrivex.postaonline2.webservice.model.PostOfficeModel
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder
import cz.telrivex.postaonline2.webservice.utils.ServerUrlParam

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

import okio.Buffer

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * offline selects the bundled resource instead of the server. It also makes a failed registration
 * still import the bundled data before the failure status is returned.
 */
class PostOfficeLoadTask(
    delegate: PostOfficeLoadTask.ResultDelegate?,
    private val databaseHelper: DatabaseHelper,
    val offline: Boolean = false
) : RegisteredAsyncTask<TaskParamModel, Void, PostOfficeLoadTask.ServiceResult>(), KoinComponent {
    /**
     * Held weakly so a running task does not keep the delegate alive; once it has been collected,
     * get() returns null and the finish callback is skipped.
     */
    private val delegate: WeakReference<ResultDelegate> = WeakReference(delegate)
    /**
     * Set in doInBackground from the passed context and null until then, which is why every cancel
     * call uses a safe call.
     */
    private var mNotificationManager: NotificationManager? = null
    private var mNotificationBuilder: NotificationCompat.Builder? = null

    /**
     * Resolved through Koin, but the adapter fields below read it during construction, so Koin
     * must be able to provide Moshi before the task is created.
     */
    private val moshi: Moshi by inject()
    private val postOfficeModelAdapter: JsonAdapter<PostOfficeModel> = moshi.adapter(PostOfficeModel::class.java)
    private val postOfficeListAdapter: JsonAdapter<List<PostOfficeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PostOfficeModel::class.java))

    interface ResultDelegate {
        fun onPostOfficeLoadTaskFinished(loadStatus: LoadStatus?)
    }

    /**
     * Reads exactly one post office object at the reader's current position, leaving the reader
     * past it, then upserts it and logs three timings in milliseconds. A null decode result throws
     * at the !! and aborts the whole import.
     */
    @Throws(IOException::class)
    private fun processPostOffice(context: Context, reader: JsonReader, countOffice: Int) {
        val startReaderTime = System.nanoTime()
        val postOfficeModel = postOfficeModelAdapter.fromJson(reader)!!
        val endReaderTime = System.nanoTime()
        val startPostOfficeTime = System.nanoTime()
        addOrUpdatePostOfficeInDatabase(context, postOfficeModel)
        val endPostOfficeTime = System.nanoTime()
        Timber.d(
            String.format(
                Locale.getDefault(),
                "ProcessPostOffice no.%d (PSC = %s} - readerTime = %d, postOfficeTime = %d, updateTime = %d, notificationCount = %d",
                countOffice, postOfficeModel.attributes.postCode,
                TimeUtils.getNanoToMilli(endReaderTime, startReaderTime),
                TimeUtils.getNanoToMilli(startPostOfficeTime, endReaderTime),
                TimeUtils.getNanoToMilli(endPostOfficeTime, startPostOfficeTime),
                postOfficeModel.notification?.size ?: 0
            )
        )
    }

    /**
     * Looks the office up by postcode, so the postcode acts as its identity: a stored office is
     * updated in place and an unknown one is inserted. Create, fill and update run in one
     * transaction, so a failure in updateWithPostOffice leaves no half-filled row.
     */
    private fun addOrUpdatePostOfficeInDatabase(context: Context, postOfficeModel: PostOfficeModel) {
        Thread.sleep(0, 1)
        val postOfficeDao = databaseHelper.postOfficeDao
        val existingEntity: PostOfficeEntity? = postOfficeDao.findPostOfficeByPostcode(postOfficeModel.attributes.postCode)
        val isNew = existingEntity == null
        val postOfficeEntity: PostOfficeEntity = existingEntity ?: PostOfficeEntity()

        TransactionManager.callInTransaction(databaseHelper.getConnectionSource()) {
            // A new entity has to exist in the database before it is filled and updated
            if (isNew) {
                postOfficeDao.create(postOfficeEntity)
            }
            postOfficeEntity.updateWithPostOffice(databaseHelper, postOfficeModel)
            postOfficeDao.update(postOfficeEntity)
            // callInTransaction needs a return value, and nothing is needed here.
            null
        }
    }

    private fun deletePostOffice(postcode: String) {
        TransactionManager.callInTransaction(databaseHelper.getConnectionSource()) {
            val postOfficeDao = databaseHelper.postOfficeDao
            // An unknown postcode returns early from the lambda, so deleting an office that was
            // never stored does nothing.
            val postOfficeEntity: PostOfficeEntity = postOfficeDao.findPostOfficeByPostcode(postcode) ?: return@callInTransaction null
            postOfficeDao.delete(postOfficeEntity)
            null
        }
    }

    /**
     * Expects the reader to be at the "active" array. countOffice is post-incremented, so the
     * first office is logged as no.0.
     */
    @Throws(IOException::class)
    private fun processActive(context: Context, reader: JsonReader) {
        val startTime = System.nanoTime()
        var countOffice = 0
        reader.beginArray()
        while (reader.hasNext()) {
            processPostOffice(context, reader, countOffice++)
        }
        val endTime = System.nanoTime()
        // Integer division truncates, so an import taking 2.7 seconds logs as 2.
        Timber.d(String.format(Locale.getDefault(), "Imported PostOffice count = %d, takes %d seconds", countOffice, (endTime - startTime) / 1000000000))
        reader.endArray()
    }

    /**
     * Only postCode is read from each object and every other field is skipped. Entries with a
     * missing or blank postcode are counted but not deleted.
     */
    @Throws(IOException::class)
    private fun processDeleted(reader: JsonReader) {
        val startTime = System.nanoTime()
        var countOffice = 0
        reader.beginArray()
        while (reader.hasNext()) {
            var postCode: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "postCode" -> postCode = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            if (!postCode.isNullOrBlank()) {
                deletePostOffice(postCode)
            }
            countOffice++
        }
        val endTime = System.nanoTime()
        Timber.d(String.format(Locale.getDefault(), "Deleted PostOffice count = %d, takes %d seconds", countOffice, (endTime - startTime) / 1000000000))
        reader.endArray()
    }

    /**
     * Top-level keys may come in any order and unknown keys are skipped. Returns the server's
     * countitems value, or 0 if absent, not the number of offices actually processed.
     */
    @Throws(IOException::class)
    private fun processResponse(context: Context, responseString: String): Int {
        val reader = JsonReader.of(Buffer().writeUtf8(responseString))
        var responseOfficeCount = 0
        var timestamp: Long = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "active" -> processActive(context, reader)
                "deleted" -> processDeleted(reader)
                "countitems" -> responseOfficeCount = reader.nextInt()
                "timestamp" -> timestamp = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        // Last step - update PostOfficeSync to mark last update timestamp.
        val postOfficeSyncDao = databaseHelper.postOfficeSyncDao
        // Written only after the whole object is consumed; if no timestamp key was present, 0 is
        // stored. An exception earlier leaves the previous value in place, so the next request
        // asks from the old timestamp again.
        postOfficeSyncDao.lastUpdate = timestamp
        return responseOfficeCount
    }

    /**
     * Posts last_update_timestamp to the getPostOffices v3 endpoint. Returns the body only for
     * HTTP 200; any other code is logged and yields null. The connection is disconnected in every
     * case, exceptions included.
     */
    @Throws(IOException::class)
    protected fun getResponseString(lastUpdate: Long): String? {
        mUrlConnection = ServerUrlBuilder.getServerURL("getPostOffices", "v3").openConnection() as HttpURLConnection
        try {
            AsyncTaskUtil.preparePostConnection(mUrlConnection, false)
            Timber.d("PostOfficeLoadTask - last_update_timestamp = %s", lastUpdate)
            val serverUrlParamTimestamp = ServerUrlParam("last_update_timestamp", lastUpdate)
            val params = ServerUrlBuilder.buildPostParams(serverUrlParamTimestamp)
            mUrlConnectionLogger.logRequest(mUrlConnection, params)
            val writer = OutputStreamWriter(mUrlConnection.outputStream)
            writer.write(params)
            // Closing the writer flushes the parameters before the response code is read.
            writer.close()
            val responseCode = mUrlConnection.responseCode
            if (responseCode == 200) {
                val responseString = AsyncTaskUtil.getResponseString(mUrlConnection)
                mUrlConnectionLogger.logResponse(mUrlConnection, "(Response body omitted)")
                return responseString
            } else mUrlConnectionLogger.logResponse(mUrlConnection, null)
        } finally {
            mUrlConnection.disconnect()
        }
        return null
    }

    override fun doInBackground(vararg params: TaskParamModel?): ServiceResult {
        // Only the first parameter is used; a null one makes the !! below throw, which ends in the
        // catch block.
        val taskParams = params[0]
        return try {
            val postOfficeSyncDao = databaseHelper.postOfficeSyncDao
            val context = taskParams!!.context
            mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val loadStatus = processRegistration(taskParams)
            // For a non-success registration status the server is never contacted. In offline mode
            // the bundled data is imported anyway, yet the registration status is still returned.
            if (loadStatus != LoadStatus.SUCCESS) {
                if (offline){
                    processResponse(context, getOfflineResponseString(context))
                }
                return ServiceResult(loadStatus!!)
            }
            val startTime = System.nanoTime()
            val responseString = if (offline) getOfflineResponseString(context) else getResponseString(postOfficeSyncDao.lastUpdate)
            // A null body from a non-200 response throws here, so it is reported through the catch
            // block, not as success.
            processResponse(context, responseString!!)
            val endTime = System.nanoTime()
            Timber.d("PostOfficeLoad total execution time = %s s", (endTime - startTime) / 1000000000)
            mNotificationManager?.cancel(STATUS_NOTIFICATION_ID)
            // Success reports the timestamp just stored by processResponse.
            return ServiceResult(LoadStatus.SUCCESS, postOfficeSyncDao.lastUpdate)
        } catch (e: Exception) {
            mNotificationManager?.cancel(STATUS_NOTIFICATION_ID)
            // When isOffline holds, the failure is returned as OFFLINE without logging it or
            // sending it to Crashlytics.
            if (isOffline(taskParams)) return ServiceResult(LoadStatus.OFFLINE)
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            return ServiceResult(LoadStatus.EXCEPTION)
        }
    }

    /**
     * An inner class, so each result holds a reference to its task. lastUpdate stays -1 for every
     * non-success result.
     */
    inner class ServiceResult(val loadStatus: LoadStatus, val lastUpdate: Long = -1)

    /**
     * Only the first entry of the zipped raw resource is read, decoded as UTF-8. use closes the
     * reader chain, which includes the raw stream.
     */
    private fun getOfflineResponseString(context: Context): String{
        val raw = context.getResources().openRawResource(R.raw.post_office_json)
        val zin = ZipInputStream(raw)
        zin.nextEntry
        return BufferedReader(InputStreamReader(zin, "utf-8")).use { it.readText() }
    }

    override fun onPostExecute(result: ServiceResult?) {
        mNotificationManager?.cancel(STATUS_NOTIFICATION_ID)
        val delegate = delegate.get()
        delegate?.onPostOfficeLoadTaskFinished(result?.loadStatus)
    }

    /**
     * Reports CANCELED however far the import got; offices already committed stay, since each one
     * had its own transaction.
     */
    override fun onCancelled() {
        mNotificationManager?.cancel(STATUS_NOTIFICATION_ID)
        val delegate = delegate.get()
        delegate?.onPostOfficeLoadTaskFinished(LoadStatus.CANCELED)
    }

    /**
     * Runs the load synchronously on the caller's thread. onPostExecute is not called, so the
     * delegate is not notified and the caller must use the returned result.
     */
    fun executeOnCurrentThread(context: Context): ServiceResult {
        return doInBackground(TaskParamModel(context))
    }

    @SuppressLint("MissingPermission")
    @Deprecated("Never called; the load only cancels the status notification")
    private fun createNotificationIfNotExists(context: Context, title: String) {
        // Skip when the status notification is already shown
        if (mNotificationManager?.activeNotifications?.any { it.id == STATUS_NOTIFICATION_ID } == true) return
        mNotificationBuilder = NotificationCompat.Builder(context, "download_channel")
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(title)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setAutoCancel(false)
                .setTimeoutAfter(TimeUnit.MINUTES.toMillis(3))
        postNotification()
    }

    /**
     * Any exception from building or posting is caught and only logged, so a notification failure
     * never aborts the caller.
     */
    private fun postNotification() {
        try {
            val notification = mNotificationBuilder?.build()
            mNotificationManager?.notify(STATUS_NOTIFICATION_ID, notification)
        } catch (e: Exception) {
            Timber.e(e, "PostNotification failed")
        }
    }

    companion object {
        /**
         * The same id is used for posting and cancelling, so each cancel call removes the
         * notification posted by postNotification.
         */
        private const val STATUS_NOTIFICATION_ID = Constants.NOTIFICATION_DOWNLOAD_ID
    }
}
