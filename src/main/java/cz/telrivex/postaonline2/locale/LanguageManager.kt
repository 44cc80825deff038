/*
 * Keeps the app's display language in shared preferences and applies it by building a context in
 * that locale and making it the JVM default locale. The language getter falls back to the default
 * taken from the device. The context is built once at construction and rebuilt by the setter, and
 * both paths go through createLanguageConfigurationContext.
 */
package cz.telrivex.postaonline2.locale

import android.content.Context
import android.content.res.Configuration
import cz.telrivex.postaonline2.preferences.Preferences
import cz.telrivex.postaonline2.preferences.StringPreference
import java.util.Locale

/**
 * Holds the language the app shows, "cs" or "en", kept in the app's preferences. Until the user
 * picks one, a device set to Czech or Slovak gets Czech and any other device English.
 *
 * Created by the application in attachBaseContext with the application's base context.
 */
class LanguageManager(base: Context) {

    private val baseContext: Context = base

    /**
     * Null means no choice is stored, which makes language fall back to defaultLanguage.
     */
    private var storedLanguage by StringPreference(
        base.getSharedPreferences(Preferences.SHARED_PREFS_KEY, Context.MODE_PRIVATE),
        PREF_KEY_LANGUAGE,
        null
    )

    /**
     * Read from the device locale once, before this class changes the default locale.
     */
    private val defaultLanguage: String =
        when (Locale.getDefault().language) {
            // For example, a device in "sk" gets "cs", and one in "de" gets "en".
            LANGUAGE_CS, LANGUAGE_SK -> LANGUAGE_CS
            else -> LANGUAGE_EN
        }

    /**
     * The chosen language code. Setting it stores the choice and switches [context] and the
     * default locale at once; screens already open keep their texts until they are recreated.
     */
    var language: String
        get() = storedLanguage ?: defaultLanguage
        set(value) {
            storedLanguage = value
            // Must run after storedLanguage is written, because createLanguageConfigurationContext
            // reads language.
            context = createLanguageConfigurationContext(baseContext)
        }

    /**
     * The application context in the chosen language, for texts made outside a screen.
     */
    var context: Context = createLanguageConfigurationContext(base)
        private set

    fun isCzech(): Boolean = language == LANGUAGE_CS

    /**
     * Wraps [base] in a context whose configuration has the chosen language, and makes that
     * language the default locale, which date formats and the local texts of the data read.
     */
    fun createLanguageConfigurationContext(base: Context): Context {
        // Reads language, so during construction storedLanguage and defaultLanguage, which are
        // declared above context, must already be initialised.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }

    companion object {
        private const val PREF_KEY_LANGUAGE = "language"

        const val LANGUAGE_CS = "cs"
        const val LANGUAGE_EN = "en"
        private const val LANGUAGE_SK = "sk"
    }
}
