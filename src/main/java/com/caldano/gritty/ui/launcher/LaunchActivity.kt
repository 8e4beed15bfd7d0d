/*
 * Runs the app's launch screen. It fetches the theme and the tenant configuration at the same
 * time, shows a spinner while either is loading, and shows an error panel with a retry button if
 * either fails. The configuration is written into preferences. The theme's dark logo is loaded
 * through Picasso, faded and slid toward the centre, and then HomeActivity is opened. Both flows
 * switch the same views by id. Only the theme path, including the logo callback, ever navigates.
 * Separately, a user-settings UUID is created once if none exists.
 */
package com.caldano.gritty.ui.launcher

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logError
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.prefsFileName
import com.caldano.gritty.util.setPreference
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.util.UUID
import javax.inject.Inject
import com.caldano.sofit305.R.id as ViewIds

/**
 * The lateinit fields are read only after onCreate starts the coroutines, so injection must fill
 * them before then; reading one unset throws UninitializedPropertyAccessException.
 */
class LaunchActivity : AppCompatActivity(), Injectable {

    init {
        logCreate()
    }

    @Inject
    lateinit var tenantRepository: TenantRepository
    @Inject
    lateinit var dispatcher: DispatcherProvider
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var preferenceHelper: ConfigPreferences
    @Inject
    lateinit var marianaSettings: SettingsBundle

    /**
     * Kept in a field so the Target stays strongly reachable while the image loads. Picasso holds
     * targets weakly, so a local instance could be collected and its callbacks would never fire.
     */
    private val logoCallback = LogoLoadCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        // Retry simply reruns both fetches. Each tap launches a new pair of coroutines, and later
        // Loading or Success states are what hide the error views again.
        findViewById<Button>(ViewIds.retryBtn).setOnClickListener {
            logInfo { "CLICK: perform network operations" }
            networkOperations()
        }

        // Runs independently of the network calls and does not wait for them.
        networkOperations()
        checkUserSettingsUUID()
    }

    private fun saveTenantConfig(config: TenantConfig) {
        logDebug { "config=$config" }
        // Writes each config field into the preferences file named by prefsFileName. A null
        // marketing copy removes its key instead of storing null, so copy saved from an earlier
        // configuration does not linger.
        preferenceHelper.openPreferences(preferenceHelper.prefsFileName).run {
            setPreference("BrandName", config.brandName)
            setPreference("BrandUrl", config.brandUrl)
            setPreference("DeferredOrdersTimeOffset", config.deferredOrdersTimeOffset)
            setPreference("TermsOfService", config.termsOfService)
            setPreference("PrivacyPolicy", config.privacyPolicy)
            setPreference("CaliforniaPrivacyPolicy", config.californiaPrivacyPolicy)
            setPreference("IsNewsLetterSubscriptionEnabled", config.isNewsLetterSubscriptionEnabled)
            setPreference("IsResearchOptInEnabled", config.isResearchOptInEnabled)
            setPreference("IsSmsOptInEnabled", config.isSmsOptInEnabled)

            if (config.emailMarketingOptInCopy == null) {
                // commit() writes synchronously, which is acceptable here because the caller runs
                // this on the IO dispatcher.
                edit().remove("EmailMarketingOptInCopy").commit()
            } else {
                setPreference("EmailMarketingOptInCopy", config.emailMarketingOptInCopy)
            }

            if (config.smsMarketingOptInCopy == null) {
                edit().remove("SmsMarketingOptInCopy").commit()
            } else {
                setPreference("SmsMarketingOptInCopy", config.smsMarketingOptInCopy)
            }
        }
    }

    /**
     * Only generates an id when the stored one is empty, so an existing UUID survives every later
     * launch. For example, "" becomes a fresh random UUID, while a non-empty value is left
     * untouched.
     */
    private fun checkUserSettingsUUID() {
        logDebug()
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                marianaSettings.userSettings.uuid.let {
                    if (it.isEmpty()) {
                        UUID.randomUUID().toString().also { uuid ->
                            logInfo {
                                "Updating UserSettings UUID: previous->$it, new-> $uuid"
                            }
                            marianaSettings.userSettings.uuid = uuid
                        }
                    }
                }
            }
        }
    }

    /**
     * finishAffinity() closes this activity and those below it in the task, so Back from home does
     * not return to the launcher.
     */
    private fun navigateToHome() {
        logDebug { "HomeActivity" }
        startActivity(Intent(this, HomeActivity::class.java))
        finishAffinity()
    }

    /**
     * launchWhenStarted suspends the block while the activity is below STARTED. Both asyncs run
     * concurrently, and the awaits only fix the order in which they are joined, not the order of
     * their work.
     */
    private fun networkOperations() {
        logDebug()
        lifecycleScope.launchWhenStarted {
            val themeAsync = async { fetchAndSyncTheme(); }
            val cacheConfigAsync = async { fetchAndCacheConfiguration() }
            themeAsync.await()
            cacheConfigAsync.await()
        }
    }

    /**
     * Error state: hides the spinner and logo, and shows the error message container and the
     * button container.
     */
    private fun showSyncErrorViews() {
        logDebug()
        findViewById<ProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
        findViewById<ImageView>(ViewIds.launcherLogo).visibility = View.GONE
        findViewById<ConstraintLayout>(ViewIds.syncErrorContainer).visibility = View.VISIBLE
        findViewById<FrameLayout>(ViewIds.buttonContainer).visibility = View.VISIBLE
    }

    /**
     * Collects on the IO dispatcher but handles each state on Main, because it touches views.
     * catch handles only exceptions thrown upstream by the flow, turning them into the same error
     * views an ApiState.Error would show.
     */
    private suspend fun fetchAndCacheConfiguration() {
        logDebug()
        withContext(dispatcher.ioDispatcher()) {
            tenantRepository.getTenantConfig().catch {
                logError(it)
                withContext(Dispatchers.Main) {
                    showSyncErrorViews()
                }
            }.collect { state ->
                withContext(Dispatchers.Main) {
                    when (state) {
                        is ApiState.Loading -> {
                            logInfo { "ApiState.Loading" }
                            findViewById<ProgressBar>(ViewIds.loadingWheel).visibility =
                                View.VISIBLE
                        }

                        is ApiState.Success -> {
                            logInfo { "ApiState.Success" }
                            // Saving hops back to IO because saveTenantConfig commits preferences
                            // synchronously.
                            withContext(dispatcher.ioDispatcher()) {
                                saveTenantConfig(state.model)
                            }
                        }

                        is ApiState.Error -> {
                            logInfo { "ApiState.Error" }
                            showSyncErrorViews()
                        }
                    }
                }
            }
        }
    }

    private suspend fun fetchAndSyncTheme() {
        logDebug()
        withContext(dispatcher.ioDispatcher()) {
            // Unlike the config flow, this flow has no catch, so only an emitted ApiState.Error
            // reaches showSyncErrorViews.
            tenantRepository.syncTheme().collect { state ->
                withContext(Dispatchers.Main) {
                    when (state) {
                        is ApiState.Success -> {
                            logInfo { "Theme ApiState.Success" }
                            findViewById<FrameLayout>(ViewIds.buttonContainer).visibility = View.GONE
                            findViewById<ConstraintLayout>(ViewIds.syncErrorContainer).visibility =
                                View.GONE
                            findViewById<ProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
                            findViewById<ImageView>(ViewIds.launcherLogo).visibility = View.VISIBLE

                            // The let returns Unit after starting the load, so the elvis branch
                            // runs only when darkLogo is null, going straight home without any
                            // image.
                            val imageUrl = state.model.darkLogo
                            imageUrl?.let { uri ->
                                logInfo { "picasso.load($uri)" }
                                picasso.load(uri).run {
                                    // Scales the image to fit within 260×160 dp, converted to
                                    // pixels, keeping its aspect ratio. noFade stops Picasso's own
                                    // fade so it does not compete with the custom alpha animation.
                                    resize(260.dpToPx(), 160.dpToPx())
                                    centerInside()
                                    noFade()
                                    into(logoCallback)
                                }
                            } ?: navigateToHome()
                        }

                        is ApiState.Error -> {
                            logInfo { "Theme ApiState.Error" }
                            showSyncErrorViews()
                        }

                        is ApiState.Loading -> {
                            logInfo { "Theme ApiState.Loading" }
                            findViewById<ProgressBar>(ViewIds.loadingWheel).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private inner class LogoLoadCallback : Target {
        init {
            logCreate()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }

        /**
         * A failed logo load still continues to home, so a bad URL does not leave the user stuck
         * on the launcher.
         */
        override fun onBitmapFailed(exception: java.lang.Exception, errorDrawable: Drawable?) {
            logError(exception) { "errorDrawable=$errorDrawable" }
            navigateToHome()
        }

        override fun onBitmapLoaded(b: Bitmap?, from: Picasso.LoadedFrom?) {
            logDebug { "bitmap=$b, from=$from" }
            // A null bitmap also falls through to navigateToHome.
            b?.let { bitmap ->
                BitmapDrawable(resources, bitmap).let {
                    findViewById<ImageView>(ViewIds.launcherLogo).setImageDrawable(it)

                    // Animates the guideline percent from 0.52 to 0.50 over 250 ms, moving the
                    // logo up toward the vertical centre.
                    ValueAnimator.ofFloat(VERTICAL_DISPLAY_BIAS, CENTER_DISPLAY_BIAS).apply {
                        duration = 250
                        interpolator = AccelerateDecelerateInterpolator()
                        addUpdateListener { updatedValue ->
                            logInfo { "valueAnimator updatedValue=$updatedValue" }
                            val params = findViewById<Guideline>(ViewIds.logoGuideline)
                                .layoutParams as ConstraintLayout.LayoutParams
                            (((updatedValue.animatedValue as Float) - VERTICAL_DISPLAY_BIAS) / -0.02f).let { valueDelta ->
                                findViewById<ImageView>(ViewIds.launcherLogo).alpha =
                                    valueDelta
                            }
                            // Reassigning layoutParams, rather than only mutating them, is what
                            // makes the layout apply the new guide percent.
                            params.guidePercent = updatedValue.animatedValue as Float
                            findViewById<Guideline>(ViewIds.logoGuideline).layoutParams =
                                params

                            // call this from valueupdater when value reaches central position - CENTER_DISPLAY_BIAS
                            if ((updatedValue.animatedValue as Float) == CENTER_DISPLAY_BIAS) {
                                navigateToHome()
                            }
                        }
                        start()
                    }

                }
            } ?: navigateToHome()
        }
    }

    companion object {
        /**
         * The 0.02 gap between these two percents is the divisor used in the alpha formula, so
         * changing either value also changes how fast and how far the logo fades.
         */
        private const val VERTICAL_DISPLAY_BIAS = .520f
        private const val CENTER_DISPLAY_BIAS = .50f
    }
}
