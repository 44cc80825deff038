/*
 * Replaces PostOfficeOnlineApp.onCreate under Robolectric with a fixed sequence on the one
 * application object. It creates the manifest's content providers, resets WorkManager if it
 * belongs to another app, clears OrmLite's shared helper and stops Koin. It then runs the real
 * onCreate and overwrites the cached Preferences of two Kotlin lazy properties. The order carries
 * the rules: providers and WorkManager must exist before the real onCreate, Koin must be stopped
 * before the real onCreate starts a context, and Preferences can only come from Koin after that.
 */
package cz.telrivex.postaonline2;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import cz.telrivex.postaonline2.application.PostOfficeOnlineApp;
import cz.telrivex.postaonline2.di.KoinJavaUtils;
import cz.telrivex.postaonline2.infrastructure.HotFixHelper;
import cz.telrivex.postaonline2.preferences.Preferences;
import cz.telrivex.postaonline2.webservice.utils.ServerUrlBuilder;

import org.koin.core.context.GlobalContext;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * On a device the manifest's content providers start before Application.onCreate (Firebase's and
 * WorkManager's initializers among them, which the app's onCreate relies on); Robolectric doesn't
 * start them there (robolectric issue 8461). This starts them in the device's order, then runs the
 * real onCreate.
 * <p>
 * Robolectric also runs every test's app in the same JVM, where a device starts a new process:
 * before the app starts, WorkManager is made anew for it and the Koin context of an earlier test
 * is stopped, and afterwards the
 * process-wide objects that keep the preferences (HotFixHelper, ServerUrlBuilder) are pointed at
 * this app's, as a new process would have them.
 */
@Implements(PostOfficeOnlineApp.class)
public class ShadowPostOfficeOnlineApp extends ShadowApplication {

    /**
     * The shadowed application; every step below works on this one object.
     */
    @RealObject
    private PostOfficeOnlineApp realApp;

    @Implementation
    protected void onCreate() throws Exception {
        // GET_PROVIDERS fills the providers array and GET_META_DATA loads each provider's
        // meta-data, so create(info) gets each manifest entry in full, in manifest order.
        ProviderInfo[] providers = realApp.getPackageManager().getPackageInfo(realApp.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                // A provider class missing from the test classpath makes Class.forName throw
                // ClassNotFoundException, which fails the app's start.
                @SuppressWarnings("unchecked")
                Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        }
        // A new process has a new WorkManager; the start-up initializer runs once per JVM, and the
        // one an earlier test's app made would hand work to that app.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        // The null check covers a JVM where no initializer has run yet; the other test compares by
        // identity with this test's application object.
        if (workManager == null || workManager.getApplicationContext() != realApp) {
            // Both static holders are cleared because WorkManager.initialize refuses to run while
            // an instance is still held.
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
            ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
            WorkManager.initialize(realApp, new Configuration.Builder().build());
        }
        // A new process has no database helper yet: drop the one an earlier test of this sandbox left.
        com.j256.ormlite.android.apptools.OpenHelperManager.setHelper(null);
        // Koin's startKoin throws when a context is already running, so the previous test's
        // context must go before the real onCreate starts a new one.
        GlobalContext.INSTANCE.stopKoin();
        // @Direct calls PostOfficeOnlineApp's own onCreate rather than this shadow method, which
        // would call itself.
        reflector(AppReflector.class, realApp).onCreate();
        Preferences preferences = KoinJavaUtils.get(Preferences.class);
        for (Class<?> owner : new Class<?>[] {HotFixHelper.class, ServerUrlBuilder.class}) {
            // This is the static field Kotlin emits for a by-lazy property, and delegate.get(null)
            // reads it; a renamed property makes getDeclaredField throw NoSuchFieldException.
            Field delegate = owner.getDeclaredField("preferences$delegate");
            delegate.setAccessible(true);
            Object lazy = delegate.get(null);
            // _value holds a Kotlin lazy's result, so setting it makes the lazy count as
            // initialized and return this app's Preferences, whether or not an earlier test had
            // already filled it.
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, preferences);
        }
    }

    @ForType(PostOfficeOnlineApp.class)
    interface AppReflector {
        @Direct
        void onCreate();
    }
}
