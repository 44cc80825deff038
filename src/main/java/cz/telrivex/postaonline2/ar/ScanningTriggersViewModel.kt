/*
 * Loads one launcher group, found by its backend id: its launchers come from the database and its
 * images from the group's directory, and both are published through LiveData. The work runs once,
 * in init, on viewModelScope, so observers get values only after it finishes. They get nothing if
 * the group or its launcher list is missing. The image list keeps launcher order. It drops any
 * launcher that lacks an id, an image or a file name, or whose file is absent or fails to decode.
 */
package cz.telrivex.postaonline2.ar

import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.j256.ormlite.android.apptools.OpenHelperManager
import cz.telrivex.postaonline2.application.PostOfficeOnlineApp
import cz.telrivex.postaonline2.database.DatabaseHelper
import cz.telrivex.postaonline2.database.entity.ArLauncherEntity
import cz.telrivex.postaonline2.viewmodel.BaseViewModel
import cz.telrivex.postaonline2.webservice.taskV2.ar.ArLaunchersTaskV2
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream

class ScanningTriggersViewModel(val groupBackendId: String) : BaseViewModel() {

    val imageFilesLiveData = MutableLiveData<List<BitmapBundle>>()
    val launcherListLiveData = MutableLiveData<List<ArLauncherEntity>>()


    init {
        viewModelScope.launch {
            val context = getApplication<PostOfficeOnlineApp>()
            val launcherGroupDirectory =
                ArLaunchersTaskV2.getGroupIdDirectory(context, groupBackendId)
            val helper: DatabaseHelper =
                OpenHelperManager.getHelper(context, DatabaseHelper::class.java)
            val launcherGroup = helper.arLauncherGroupDao.findByBackendId(groupBackendId) ?: return@launch

            val launcherList = launcherGroup.launcherList ?: return@launch
            val list = launcherList.toList()
            // postValue can be called from any thread. The launcher list is posted before any
            // image is decoded.
            launcherListLiveData.postValue(list)

            // Example: of three launchers, one with no imageLauncher and one whose file is
            // missing, only a single BitmapBundle is produced.
            imageFilesLiveData.postValue(list.mapNotNull { launcher ->
                val launcherBackendId = launcher.backendId ?: return@mapNotNull null
                val imageLauncher = launcher.imageLauncher ?: return@mapNotNull null
                val launcherFileName = ArLaunchersTaskV2.getLauncherFileNameOrNull(
                    launcherBackendId,
                    imageLauncher
                ) ?: return@mapNotNull null
                val file = File(launcherGroupDirectory, launcherFileName)
                if (file.exists())
                    // The result is null when decoding fails, and the launcher is then left
                    // out.
                    FileInputStream(file).use { BitmapFactory.decodeStream(it) }
                        ?.let {
                            BitmapBundle(
                                launcher.backendId ?: "",
                                it
                            )
                        }
                else null
            })

        }
    }

}
