/*
 * Runs the archiving database task as a scheduled job. schedule registers a daily periodic job,
 * and the system then calls onStartJob, which hands the work to EXECUTOR and returns at once. The
 * worker thread fetches the database helper, runs ArchivateDbTask on itself and reports completion
 * with jobFinished.
 */
package cz.telrivex.postaonline2.service

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.tasks.ArchivateDbTask
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.service.ArchivateJobService.Companion.schedule
import java.util.concurrent.TimeUnit

/**
 * Periodic job that archives finished packages and pickups once a day (see [schedule]). The work
 * runs on the shared package-list executor, off the main thread.
 */
class ArchivateJobService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        EXECUTOR.execute {
            val databaseHelper = OpenHelperManager.getHelper(applicationContext, DatabaseHelper::class.java)
            ArchivateDbTask(null, databaseHelper).executeOnCurrentThread(applicationContext)
            // false asks for no retry; a periodic job still runs again in its next period.
            jobFinished(params, false)
        }
        // true tells the system that the work goes on in another thread, so the job stays held
        // until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // The archiving is repeated by the next period anyway.
        return false
    }

    companion object {

        /**
         * Schedules the daily job, unless it is scheduled already.
         */
        @JvmStatic
        fun schedule(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Scheduling again with the same id would replace the pending job and restart its
            // period, so an existing job is left alone.
            if (jobScheduler.getPendingJob(Constants.ARCHIVATE_SERVICE_ID) != null) {
                return
            }
            val jobInfo = JobInfo.Builder(
                Constants.ARCHIVATE_SERVICE_ID,
                ComponentName(context, ArchivateJobService::class.java)
            )
                .setPeriodic(TimeUnit.DAYS.toMillis(1))
                .build()
            jobScheduler.schedule(jobInfo)
        }
    }
}
