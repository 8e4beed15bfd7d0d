/*
 * Application class that keeps a static reference to itself and exposes the injected theme store
 * and Android injector. On creation it sets up crash reporting, Joda time and injection, then
 * starts the reporter with a normalised tenant authority. The init block sets the static reference
 * during construction, before onCreate runs. The lateinit fields throw if they are read before
 * injection fills them.
 */
package com.caldano.gritty

import android.app.Application
import android.content.Context
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.AppInjector
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.SentryReporter
import com.caldano.sofit305.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Locale
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid

open class GrittyApplication : Application(), HasAndroidInjector {

    companion object {
        private var instance: GrittyApplication? = null

        fun getAppContext(): Context {
            // The !! throws a NullPointerException if this is called before the application object
            // has been constructed.
            return instance!!.applicationContext
        }

        /**
         * The running application, for code that has no context of its own (the maintenance
         * screen's start).
         */
        fun getInstance(): GrittyApplication {
            return instance!!
        }
    }

    @Inject
    lateinit var themePersistence: ThemeStore

    /**
     * The app-wide theme store, under the name some screens read it by.
     */
    val appComponent: ThemeStore
        get() = themePersistence

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    init {
        instance = this
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    private fun normalizeTenantAuthority(): String {
        Logger2.logMethod()
        val tenantAuthority = resources.getString(R.string.tenant_authority)
        return tenantAuthority
            .toLowerCase(Locale.ROOT)
            .removePrefix("https://")
            .removePrefix("http://")
    }

    override fun onCreate() {
        super.onCreate()

        SentryReporter.installUncaughtHandler()
        JodaTimeAndroid.init(this)
        AppInjector.init(this)

        val tenantAuthority = normalizeTenantAuthority()
        val mariana = resources.getString(R.string.CALDANO_COM)
        // The second argument is the normalised authority with the CALDANO_COM resource text
        // stripped from its end, and removeSuffix leaves it unchanged if it does not end with that
        // text.
        SentryReporter.start(
            tenantAuthority,
            tenantAuthority.removeSuffix(mariana),
            "https://SENTRY_PUBLIC_KEY@o0.ingest.sentry.io/0"
        )
    }
}

/**
 * The getter form some screens call (import it where used).
 */
fun GrittyApplication.getThemePersistence(): ThemeStore = themePersistence
