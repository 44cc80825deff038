/*
 * Fetches the AR launcher groups from the backend with an empty POST to listLaunchers, parses the
 * JSON reply and mirrors it into the local database and app storage. updateDbInfo splits groups by
 * backend id into added, kept and removed sets, and each kept group repeats the same three-way
 * split for its launchers. A new launcher's image is downloaded through Glide and copied to
 * filesDir/ar/launchers/<groupId>/<launcherId>.<ext>; a deleted launcher's file is removed. The
 * whole sync runs under one lock shared by every instance, and the companion helpers let other
 * code find an image file by the same naming rule.
 */
package cz.telrivex.postaonline2.webservice.taskV2.ar

import android.content.Context
import android.net.Uri

import com.bumptech.glide.Glide

import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.dao.ArLauncherDao
import cz.telrivex.postaonline2.database.dao.ArLauncherGroupDao
import cz.telrivex.postaonline2.database.entity.ArLauncherEntity
import cz.telrivex.postaonline2.database.entity.ArLauncherGroupEntity
import cz.telrivex.postaonline2.model.ar.ArLauncherGroup
import cz.telrivex.postaonline2.model.ar.Launcher
import cz.telrivex.postaonline2.utils.assureDir
import cz.telrivex.postaonline2.webservice.model.ArLaunchersModel
import cz.telrivex.postaonline2.webservice.model.toArLauncherGroups
import cz.telrivex.postaonline2.webservice.model.TaskParamModel
import cz.telrivex.postaonline2.webservice.taskV2.BaseAsyncTaskV2
import cz.telrivex.postaonline2.webservice.taskV2.RegisteredAsyncTaskV2
import cz.telrivex.postaonline2.webservice.utils.AsyncTaskUtil
import cz.telrivex.postaonline2.webservice.utils.LoadStatus

import java.io.File

import okhttp3.FormBody
import okhttp3.Request

import timber.log.Timber

class ArLaunchersTaskV2(
    delegate: BaseAsyncTaskV2.BaseResultDelegate?,
    val databaseHelper: DatabaseHelper
) : RegisteredAsyncTaskV2<ArLaunchersModel>(delegate, ArLaunchersModel::class.java) {

    /**
     * Callers that want the parsed result must implement this, because onTaskFinished casts the
     * delegate to it.
     */
    interface ResultDelegate : BaseAsyncTaskV2.BaseResultDelegate {
        fun onArLaunchersTaskFinished(loadStatus: LoadStatus, model: ArLaunchersModel?)
    }

    /**
     * Both DAOs are taken from databaseHelper once, at construction, and used by every sync step
     * below.
     */
    private val groupDao: ArLauncherGroupDao = databaseHelper.arLauncherGroupDao
    private val launcherDao: ArLauncherDao = databaseHelper.arLauncherDao

    override fun getMethodName(): String = "listLaunchers"

    /**
     * A delegate that does not implement ResultDelegate makes this cast throw ClassCastException.
     */
    override fun onTaskFinished(
        callback: BaseResultDelegate,
        loadStatus: LoadStatus,
        response: ArLaunchersModel?
    ) = (callback as ResultDelegate).onArLaunchersTaskFinished(loadStatus, response)

    override fun onRequestPrepare(requestBuilder: Request.Builder, context: Context) {
        AsyncTaskUtil.preparePostConnection(requestBuilder, false)
        // The listLaunchers call sends no parameters, so the POST body is an empty form.
        requestBuilder.post(FormBody.Builder().build())
    }

    override fun handleSuccess(responseString: String, context: Context) {
        // Dates in the reply are read with the pattern yyyy-MM-dd HH:mm:ss; the parsed model is
        // kept in resultModel for the base class.
        resultModel = gson().newBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()
            .fromJson(responseString, ArLaunchersModel::class.java)
    }

    //region database update operations

    override fun updateDbInfo(resultModel: ArLaunchersModel?, context: Context) {
        // A null model, such as a failed parse, leaves the database and files untouched.
        resultModel ?: return

        // threadLock lives in the companion, so two instances of this task never run their syncs
        // at the same time.
        synchronized(threadLock) {
            val newGroup = resultModel.toArLauncherGroups()
            val newGroupIds: List<String> = newGroup.map { it.id }

            val dbGroup: List<ArLauncherGroupEntity> = groupDao.all
            // Stored groups without a backendId drop out here, so they fall in none of the three
            // sets and are never updated or deleted.
            val dbGroupIds: List<String> = dbGroup.mapNotNull { it.backendId }

            // Example: stored ids [a, b] and new ids [b, c] give old [a], same {b} and added [c].
            val oldDbGroupIds: List<String> = dbGroupIds.minus(newGroupIds)
            val sameGroupIds: Set<String> = dbGroupIds.intersect(newGroupIds)
            val addedGroupIds: List<String> = newGroupIds.minus(dbGroupIds)

            val now = System.currentTimeMillis()

            Timber.d("AR, updateDbInfo STARTED")
            Timber.d("AR, updateDbInfo TIME: $now")
            Timber.d("AR, updateDbInfo at task: $this")

            //Insert groups (and launchers) that are not in the database yet
            groupsInsert(context, newGroup.filter { addedGroupIds.contains(it.id) })

            //Update groups that are already in the database
            groupsUpdate(
                context = context,
                newGroups = newGroup.filter { sameGroupIds.contains(it.id) },
                dbGroups = dbGroup.filter { sameGroupIds.contains(it.backendId) }
            )

            //Delete groups that are not in the new list
            groupsDelete(
                context = context,
                groups = dbGroup.filter { oldDbGroupIds.contains(it.backendId) },
            )

            Timber.d("AR, newGroup size: ${newGroup.size}")
            Timber.d("AR, newGroup: $newGroupIds")
            Timber.d("AR, dbGroup size: ${dbGroup.size}")
            Timber.d("AR, dbGroup: $dbGroupIds")
        }
    }

    /**
     * Each group row is saved before its launchers are inserted, so the launchers are written
     * against a group entity that has already been stored.
     */
    private fun groupsInsert(
        context: Context,
        groups: List<ArLauncherGroup>
    ) {
        Timber.d("AR, groupsInsert size: ${groups.size}")
        Timber.d("AR, groupsInsert: ${groups.map { it.id }}")

        groups.forEach {
            ArLauncherGroupEntity().apply {
                updateWithArLauncherGroup(it)
                groupDao.createOrUpdate(this)
                launcherInsert(
                    context = context,
                    dbGroup = this,
                    launchers = it.listLaunchers,
                )
            }
        }
    }

    /**
     * The group row is rewritten only when its dateUpdated differs from the stored dateEdited, but
     * its launchers are diffed on every run.
     */
    private fun groupsUpdate(
        context: Context,
        newGroups: List<ArLauncherGroup>,
        dbGroups: List<ArLauncherGroupEntity>
    ) {
        Timber.d("AR, groupsUpdate size: ${newGroups.size}")
        Timber.d("AR, groupsUpdate: ${newGroups.map { it.id }}")

        dbGroups.forEach {
            val newGroup = newGroups.firstOrNull { newGroup -> newGroup.id == it.backendId }
            newGroup ?: return@forEach

            // A differing date is treated as changed data; equal dates skip the group write.
            if (newGroup.dateUpdated != it.dateEdited) {
                it.updateWithArLauncherGroup(newGroup)
                groupDao.createOrUpdate(it)
            }

            val newLaunchers = newGroup.listLaunchers
            val newLaunchersIds: List<String> = newLaunchers.map { l -> l.id }

            // A group with no loaded launcher list is treated as having none, so all its new
            // launchers are inserted.
            val dbLauncher: MutableList<ArLauncherEntity> = it.launcherList?.toMutableList() ?: mutableListOf()
            val dbLauncherIds: List<String> = dbLauncher.mapNotNull { l -> l.backendId }

            val oldDbLauncherIds: List<String> = dbLauncherIds.minus(newLaunchersIds)
            val sameLauncherIds: Set<String> = dbLauncherIds.intersect(newLaunchersIds)
            val addedLauncherIds: List<String> = newLaunchersIds.minus(dbLauncherIds)

            //Insert launchers that are not in the database yet
            launcherInsert(
                context = context,
                dbGroup = it,
                launchers = newLaunchers.filter { addedLauncherIds.contains(it.id) },
            )

            //Update launchers that are already in the database
            launcherUpdate(
                context = context,
                dbGroup = it,
                newLaunchers = newLaunchers.filter { sameLauncherIds.contains(it.id) },
                dbLaunchers = dbLauncher.filter { sameLauncherIds.contains(it.backendId) },
            )

            //Delete launchers that are not in the new list
            launcherDelete(
                context = context,
                dbGroup = it,
                launchers = dbLauncher.filter { oldDbLauncherIds.contains(it.backendId) },
            )
        }
    }

    /**
     * Launchers and their image files are removed before the group row, so no launcher row is left
     * pointing at a deleted group.
     */
    private fun groupsDelete(
        context: Context,
        groups: List<ArLauncherGroupEntity>
    ) {
        Timber.d("AR, groupsDelete size: ${groups.size}")
        Timber.d("AR, groupsDelete: ${groups.map { it.backendId }}")

        groups.forEach {
            val launchers: MutableList<ArLauncherEntity> = it.launcherList?.toMutableList() ?: mutableListOf()

            launcherDelete(
                context = context,
                dbGroup = it,
                launchers = launchers,
            )

            groupDao.delete(it)
        }
    }

    /**
     * Only the database row changes here; the image file is not downloaded again, even when the
     * launcher changed.
     */
    private fun launcherUpdate(
        context: Context,
        dbGroup: ArLauncherGroupEntity,
        newLaunchers: List<Launcher>,
        dbLaunchers: List<ArLauncherEntity>
    ) {
        Timber.d("AR, dbGroup: ${dbGroup.backendId}, launchers to update: ${newLaunchers.map { it.id }}")

        dbLaunchers.forEach {
            val launcher = newLaunchers.firstOrNull { newLauncher -> newLauncher.id == it.backendId }
            launcher ?: return@forEach
            if (launcher.dateUpdated != it.dateEdited) {
                it.updateWithArLauncher(launcher, dbGroup)
                launcherDao.createOrUpdate(it)
            }
        }
    }

    private fun launcherInsert(
        context: Context,
        dbGroup: ArLauncherGroupEntity,
        launchers: List<Launcher>
    ) {
        Timber.d("AR, dbGroup: ${dbGroup.backendId}, launchers to insert: ${launchers.map { it.id }}")

        launchers.forEach {
            (launcherDao.findByBackendId(it.id) ?: ArLauncherEntity()).apply {
                updateWithArLauncher(it, dbGroup)
                // saveImage blocks until Glide finishes, so this loop waits for each download
                // before the row is saved.
                saveImage(context, dbGroup.backendId, it)
                launcherDao.createOrUpdate(this)
            }
        }
    }

    private fun launcherDelete(
        context: Context,
        dbGroup: ArLauncherGroupEntity,
        launchers: List<ArLauncherEntity>
    ) {
        Timber.d("AR, dbGroup: ${dbGroup.backendId}, launchers to delete: ${launchers.map { it.backendId }}")

        launchers.forEach {
            // The file is deleted before the row, while the row still holds the backend id and
            // image path that the file name is built from.
            deleteImage(context, dbGroup.backendId, it)
            launcherDao.delete(it)
        }
    }
    //endregion

    //region image operations
    private fun recheckAllLauncherImages(context: Context) {
        // TODO: implement recheck all launcher images
    }

    private fun deleteImage(context: Context, groupId: String?, launcher: ArLauncherEntity) {
        // Any missing part of the file name ends the call quietly and leaves the row deletion to
        // go ahead.
        groupId ?: return
        val launcherId = launcher.backendId ?: return
        val launcherImagePath = launcher.imageLauncher ?: return
        val launcherImageName = getLauncherFileNameOrNull(launcherId, launcherImagePath) ?: return
        val assetDir = getGroupIdDirectory(context, groupId)
        val imageFile = File(assetDir, launcherImageName)
        if (imageFile.exists()) imageFile.delete()
    }

    /**
     * Nothing is downloaded when the group has no backendId or the image path gives no usable file
     * name.
     */
    private fun saveImage(context: Context, groupId: String?, launcherModel: Launcher) {
        groupId ?: return

        val launcherId = launcherModel.id
        val launcherImagePath = launcherModel.imageLauncher
        val launcherImage = Uri.parse(launcherImagePath)
        val launcherImageName = getLauncherFileNameOrNull(launcherId, launcherImagePath) ?: return

        // getOrNull turns a failed or interrupted load into null, so a broken image only means no
        // file is saved.
        val glideImageFile: File? = Glide.with(context).asFile().load(launcherImage).submit().getOrNull()
        if (glideImageFile != null) {
            val assetDir = getGroupIdDirectory(context, groupId)
            val imageFile = File(assetDir, launcherImageName)
            // An existing file is kept, and then the downloaded copy is left in place too;
            // otherwise the copy replaces it and the downloaded file is deleted.
            if (!imageFile.exists()) {
                glideImageFile.copyTo(imageFile)
                glideImageFile.delete()
            }
        }
    }
    //endregion

    //region For initial task = run on current thread
    fun executeOnCurrentThread(context: Context): Void? {
        // Calls doInBackground directly, so the request and the sync run on the caller's thread
        // and block it.
        return doInBackground(TaskParamModel(context))
    }
    //endregion

    companion object {
        val threadLock = Any()
        const val DIR_AR = "ar"
        const val DIR_LAUNCHERS = "launchers"

        /**
         * Example: group id g1 resolves to filesDir/ar/launchers/g1; the ar and launchers folders
         * are created if needed, while the g1 folder itself is only created later by copyTo.
         */
        fun getGroupIdDirectory(context: Context, groupId: String): File {
            val assetDir = File(context.filesDir, DIR_AR).assureDir()
            val launchersDir = File(assetDir, DIR_LAUNCHERS).assureDir()
            return File(launchersDir, groupId)
        }

        /**
         * Example: launcher L1 with path /img/pic.png gives L1.png; pic.tar.gz or a name without a
         * dot has no two-part split and gives null.
         */
        fun getLauncherFileNameOrNull(launcherId: String, imageLauncherPath: String): String? {
            val fileExt = Uri.parse(imageLauncherPath).lastPathSegment?.split(".") ?: return null
            if (fileExt.size != 2) return null
            return "$launcherId.${fileExt[1]}"
        }

        /**
         * Builds the same path as getLauncherFileNameOrNull plus getGroupIdDirectory, taking the
         * group id from the launcher's own group relation; the file may not exist.
         */
        fun getLauncherFileFrom(context: Context, launcherEntity: ArLauncherEntity): File? {
            val launcherId = launcherEntity.backendId ?: return null
            val groupId = launcherEntity.arLauncherGroupEntity?.backendId ?: return null
            val launcherImagePath = launcherEntity.imageLauncher ?: return null
            val fileExt = Uri.parse(launcherImagePath).lastPathSegment?.split(".") ?: return null
            if (fileExt.size != 2) return null
            val launcherImageName = "$launcherId.${fileExt[1]}"
            val assetDir = getGroupIdDirectory(context, groupId)
            return File(assetDir, launcherImageName)
        }
    }
}
