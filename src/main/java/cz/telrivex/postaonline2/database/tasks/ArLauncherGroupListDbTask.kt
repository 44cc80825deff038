/*
 * Loads AR launcher groups from the local database on a background thread and reports them to a
 * delegate. The overview query rows are turned into groups, groups with no launchers are dropped,
 * and the rest are sorted by their order field. Any exception is logged, sent to Crashlytics and
 * reported as EXCEPTION with a null list. If the task is cancelled, the delegate gets CANCELED
 * instead of a result.
 */
package cz.telrivex.postaonline2.database.tasks

import android.os.AsyncTask

import com.google.firebase.crashlytics.FirebaseCrashlytics

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import cz.telrivex.postaonline2.model.ar.toArGroups
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.lang.ref.WeakReference

import timber.log.Timber

class ArLauncherGroupListDbTask(
    delegate: ResultDelegate?,
    val databaseHelper: DatabaseHelper
) : AsyncTask<TaskParamModel, Void, ArLauncherGroupListDbTask.ServiceResult>() {
    /**
     * The delegate is held weakly so this task does not keep it alive; once it has been collected,
     * the result is silently dropped.
     */
    private val delegate = WeakReference(delegate)

    override fun doInBackground(vararg params: TaskParamModel): ServiceResult {
        return try {
            // sortedBy is stable, so groups with equal order stay in the order the query returned
            // them.
            ServiceResult(
                LoadStatus.SUCCESS,
                databaseHelper.arLauncherGroupDao
                    .preparedQueryForOverview()
                    .toArGroups()
                    .filter { it.listLaunchers.isNotEmpty() }
                    .sortedBy { it.order }
            )
        } catch (e: Exception) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            ServiceResult(LoadStatus.EXCEPTION, null)
        }
    }

    override fun onPostExecute(result: ServiceResult) {
        delegate.get()?.onArLauncherGroupListDbTaskFinished(result.loadStatus, result.list)
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so the delegate still gets
     * exactly one callback.
     */
    override fun onCancelled() {
        delegate.get()?.onArLauncherGroupListDbTaskFinished(LoadStatus.CANCELED, null)
    }

    data class ServiceResult(
        val loadStatus: LoadStatus,
        val list: List<ArLauncherGroup>?
    )

    interface ResultDelegate {
        fun onArLauncherGroupListDbTaskFinished(
            loadStatus: LoadStatus,
            list: List<ArLauncherGroup>?
        )
    }
}
