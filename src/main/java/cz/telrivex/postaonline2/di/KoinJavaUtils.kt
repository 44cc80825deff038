/*
 * Exposes Koin to Java callers. startKoin sets up the global container with the application
 * context and modules. get and getViewModel then resolve instances from that container, so
 * startKoin must run first.
 */
package cz.telrivex.postaonline2.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf

object KoinJavaUtils {

    @JvmStatic
    fun startKoin(applicationContext: Context, vararg modules: Module) {
        org.koin.core.context.startKoin {
            androidContext(applicationContext)
            modules(modules.asList())
        }
    }

    @JvmStatic
    fun <T : Any> get(type: Class<T>): T = GlobalContext.get().get(clazz = type.kotlin)

    /** Kept in the owner's store, so a recreated screen gets the same view model back. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(type: Class<T>, vmStoreOwner: ViewModelStoreOwner): T = ViewModelProvider(vmStoreOwner, object : ViewModelProvider.Factory {
        // Called only when the owner's store has no instance of the class; Koin builds the
        // instance and receives the owner as a parameter.
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = GlobalContext.get().get(clazz = modelClass.kotlin) {
            parametersOf(vmStoreOwner)
        }
    })[type]
}
