/*
 * Runs the welcome screen, which starts either a direct sign-in or account creation followed by
 * sign-in, using the AppAuth authorization-code flow in a custom tab or browser. The login button
 * calls launchAuthRequest(null). The create-account button opens CreateAccountActivity, and a
 * successful result calls launchAuthRequest with the returned ephemeral token. The request's
 * PendingIntent targets this activity, so the result comes back through onNewIntent or the intent
 * read in onStart. handleAuthorizationResponse then exchanges the code for tokens, saves the
 * AuthState through authManager and opens HomeActivity. The single authorizationService field is
 * shared across these steps and disposed before it is replaced and in onDestroy.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.auth.BrowserAuthorizationFactory
import com.caldano.gritty.auth.BrowserNotFoundException
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.navigation.GrittyBaseActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.util.CounterHolder
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.gritty.ui.util.marianaviews.MarianaColor
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import com.caldano.sofit305.R.id as ViewIds

class WelcomeActivity : GrittyBaseActivity(), Injectable {

    companion object {
        private const val SOMETHING_WENT_WRONG = "AlertDialog - Something went wrong"
        /**
         * Only this code with RESULT_OK triggers sign-in in onActivityResult; every other result
         * goes straight to super.
         */
        private const val REQUEST_CODE_CREATE_ACCOUNT = 47897
    }

    @Inject lateinit var authorizationServiceProvider: BrowserAuthorizationFactory
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var visibilityProxy : CounterHolder
    @Inject lateinit var picasso: Picasso
    /**
     * Null until the first launchAuthRequest. While it is null, the safe calls skip the token
     * exchange and the authorization request without error.
     */
    private var authorizationService: AuthorizationService? = null
    @Inject lateinit var themePersistence: ThemeStore

    init {
        Logger2.logVerbose()
    }

    /**
     * AuthorizationResponse.fromIntent and AuthorizationException.fromIntent return null for an
     * intent without AppAuth extras, so an ordinary launch intent matches neither branch and
     * nothing happens.
     */
    private fun handleAuthorizationResponse(
        response: AuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        Logger2.logDebug {
            "response=$response, exception=$exception"
        }

        // The exception is checked first, so an intent carrying both is treated as a failure.
        if (exception != null) {
            Logger2.logError(throwable = exception) { "Authorization failed" }
            findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = View.GONE
            Logger2.logInfo { SOMETHING_WENT_WRONG }
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.something_went_wrong))
                setMessage(getString(R.string.try_again_msg))
                show()
            }
        } else if (response != null) {
            findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = View.VISIBLE
            val message = { "authorizationService?.performTokenRequest" }
            Logger2.logInfo(message = message)
            // The exchange runs asynchronously. The callback ends in one of three ways: error
            // dialog, saved state plus navigation, or error dialog for a null token response.
            authorizationService?.performTokenRequest(
                response.createTokenExchangeRequest()
            ) { tokenResponse, exception ->
                Logger2.logInfo { "tokenRespons=${if (tokenResponse == null) "null" else "<redacted>"}" }
                if (exception != null) {
                    Logger2.logError(throwable = exception, message = TokenExchangeFailedLabel.v)
                    findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = View.GONE
                    val message = SomethingWentWrongLabel.v
                    Logger2.logInfo(message = message)
                    val builder = AlertDialog.Builder(this@WelcomeActivity)
                    builder.setTitle(getString(R.string.something_went_wrong))
                    builder.setMessage(getString(R.string.try_again_msg))
                    builder.show()
                } else if (tokenResponse != null) {
                    // The AuthState combines the authorization response and the token response;
                    // exception is always null on this branch.
                    val authState = AuthState(response, tokenResponse, exception)
                    Logger2.logInfo { "authManager.saveAuthState(<redacted>)" }
                    authManager.saveAuthState(authState)
                    Logger2.logInfo(message = StartHomeActivityLabel.v)
                    startActivity(Intent(this@WelcomeActivity, HomeActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK removes this activity from the back stack, so
                        // Back from HomeActivity does not return to the welcome screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                } else {
                    Logger2.logError(message = NullTokenLabel.v)
                    findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = View.GONE
                    val message = SomethingWrongDialogLabel.v
                    Logger2.logInfo(message = message)
                    val builder = AlertDialog.Builder(this@WelcomeActivity)
                    builder.setTitle(getString(R.string.something_went_wrong))
                    builder.setMessage(getString(R.string.try_again_msg))
                    builder.show()
                }
            }
        }
    }

    /**
     * A null token means a plain login and adds prompt=login. A non-null token, after account
     * creation, is sent as a query parameter and no prompt is set.
     */
    private fun launchAuthRequest(ephemeralToken: String?) {
        Logger2.logDebug { "ephemeralToken=${if (ephemeralToken == null) "null" else "<redacted>"}" }
        // The previous service is disposed first, so repeated taps do not leave an older service
        // bound.
        authorizationService?.dispose()
        try {
            authorizationService = authorizationServiceProvider
                .createAuthorizationService()
        } catch (e: BrowserNotFoundException) {
            Logger2.logError(throwable = e) { "AlertDialog - No Browser App Found" }
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.no_browser_app_found))
                setMessage(getString(R.string.required_browser_msg))
                show()
            }
            return;
        }
        // The two resources are joined as written with no separator, so any slash must already be
        // part of one of the strings.
        val authorityUrl = (getString(R.string.tenant_authority)
                + getString(R.string.token_endpoint))
        // With token "xyz" this gives the auth endpoint plus "?ephemeral_token=xyz", encoded by
        // Uri.Builder. With null it gives the bare endpoint.
        val authorizationEndpoint = ephemeralToken?.let {
            Uri.parse(
                getString(R.string.tenant_authority)
                        + getString(R.string.auth_endpoint)
            ).buildUpon()
                .appendQueryParameter("ephemeral_token", it)
                .build()
        } ?: Uri.parse(
            getString(R.string.tenant_authority)
                    + getString(R.string.auth_endpoint)
        )

        // Registration is null, so no dynamic client registration is done; the client id comes
        // from resources.
        val authorizationServiceConfiguration = AuthorizationServiceConfiguration(
            authorizationEndpoint, // authorization endpoint
            Uri.parse(authorityUrl), // token endpoint
            null // registration endpoint
        )

        // ResponseTypeValues.CODE requests an authorization code, which
        // handleAuthorizationResponse later trades for tokens.
        val authorizationRequestBuilder = AuthorizationRequest.Builder(
            authorizationServiceConfiguration,
            getString(R.string.client_id),
            ResponseTypeValues.CODE,
            Uri.parse(getString(R.string.auth_redirect_uri))
        )

        // In OpenID Connect, prompt=login asks the server to re-authenticate the user even if a
        // session already exists.
        if (ephemeralToken == null) {
            authorizationRequestBuilder.setPrompt("login")
        }

        authorizationRequestBuilder.setScope(
            getString(R.string.scope)
        )

        val authorizationRequest = authorizationRequestBuilder.build()
        Logger2.logVerbose {
            "authorizationRequest=$authorizationRequest"
        }
        try {
            val message = { "authorizationService?.performAuthorizationRequest" }
            Logger2.logInfo(message = message)

            // The PendingIntent reopens this activity class with the result. Using the request's
            // hashCode as the request code keeps distinct requests from sharing one PendingIntent.
            authorizationService?.performAuthorizationRequest(
                authorizationRequest,
                PendingIntent.getActivity(
                    this,
                    authorizationRequest.hashCode()/* requestCode */,
                    Intent(
                        this,
                        javaClass
                    )/* intent */,
                    PendingIntent.FLAG_MUTABLE/* flags: AppAuth fills in the response */
                ),
                CustomTabsIntent.Builder().apply {
                    // Both toolbar colors are set to the platform white, and the URL bar hides
                    // when the page scrolls.
                    enableUrlBarHiding()
                    setToolbarColor(
                        ResourcesCompat.getColor(
                            resources,
                            android.R.color.white,
                            null
                        )
                    )
                    setSecondaryToolbarColor(
                        ResourcesCompat.getColor(
                            resources,
                            android.R.color.white,
                            null
                        )
                    )
                }.build()
            )
        } catch (e: ActivityNotFoundException) {
            // The first attempt used the custom tab intent. The retry makes a new service with
            // useBrowser = true and passes no tab styling. If this also throws, the dialog is
            // shown and the method returns before the loading indicator is touched.
            Logger2.logError(throwable = e)
            try {
                val message = { "recover, then authorizationService?.performAuthorizationRequest(" }
                Logger2.logInfo(message = message)

                authorizationService?.dispose()
                authorizationService = authorizationServiceProvider
                    .createAuthorizationService(useBrowser = true)
                authorizationService?.performAuthorizationRequest(
                    authorizationRequest,
                    PendingIntent.getActivity(
                        this,
                        authorizationRequest.hashCode()/* requestCode */,
                        Intent(
                            this,
                            javaClass
                        )/* intent */,
                        PendingIntent.FLAG_MUTABLE/* flags: AppAuth fills in the response */
                    )
                )
            } catch (e: ActivityNotFoundException) {
                Logger2.logInfo(throwable = e) { "AlertDialog - No Browser App Found" }
                AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.no_browser_app_found))
                    setMessage(getString(R.string.required_browser_msg))
                    show()
                }
                return
            }
        }
        // Reached only after one of the two launch attempts succeeded. The indicator's visibility
        // is taken from the injected holder's value rather than a fixed constant.
        findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = visibilityProxy.value
    }

    /**
     * If the ephemeral_token extra is absent, data?.getStringExtra yields null and the flow
     * becomes a plain login with prompt=login. super is called for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.logDebug {
            "requestCode=$requestCode, resultCode=$resultCode, data=$data"
        }
        if (requestCode == REQUEST_CODE_CREATE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            Logger2.logInfo { "Activity.RESULT_OK" }
            launchAuthRequest(data?.getStringExtra("ephemeral_token"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug { "savedInstanceState=$savedInstanceState" }
        super.onCreate(savedInstanceState)
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_welcome)
        findViewById<MarianaButton>(ViewIds.createAccountButton)
            .setButtonStyleOutlined(MarianaColor.DYNAMIC)
        findViewById<MarianaButton>(ViewIds.createAccountButton).setOnClickListener {
            Logger2.logInfo {
                "CLICK: createAccountButton startActivityForResult CreateAccountActivity"
            }
            // The result returns to onActivityResult under REQUEST_CODE_CREATE_ACCOUNT.
            startActivityForResult(
                Intent(this, CreateAccountActivity::class.java),
                REQUEST_CODE_CREATE_ACCOUNT)
        }
        findViewById<MarianaButton>(ViewIds.loginButton).setOnClickListener {
            Logger2.logInfo { "CLICK: loginButton - createAuthRequest" }
            launchAuthRequest(null)
        }
        // The button backdrop and the logo tint come from themePersistence, so they follow the
        // stored theme rather than static resources.
        findViewById<AppCompatImageView>(ViewIds.buttonBackground).setBackgroundColor(themePersistence.primaryColor)
        findViewById<AppCompatImageView>(ViewIds.buttonBackgroundTop).backgroundTintList =
            ColorStateList.valueOf(themePersistence.primaryColor)
        findViewById<AppCompatImageView>(ViewIds.logoImage).setColorFilter(themePersistence.secondaryForegroundColor)

        Logger2.logInfo { "picasso.load(${themePersistence.darkMark})" }
        // Picasso needs resize with positive sizes before centerCrop, otherwise the request
        // throws. The mark is cropped to an 80dp square.
        picasso
            .load(themePersistence.darkMark)
            .resize(80.dpToPx(), 80.dpToPx())
            .centerCrop()
            .into(findViewById<AppCompatImageView>(ViewIds.markImage))
    }

    override fun onDestroy() {
        Logger2.logDebug()
        // Releases the service's browser connection; a disposed service cannot be reused for
        // further requests.
        authorizationService?.dispose()
        super.onDestroy()
    }

    /**
     * The completion intent arrives here when the activity instance already exists.
     * super.onNewIntent does not replace getIntent(), so onStart keeps reading the original
     * intent.
     */
    override fun onNewIntent(intent: Intent?) {
        Logger2.logDebug { "intent=$intent" }
        super.onNewIntent(intent)
        intent?.let {
            handleAuthorizationResponse(
                AuthorizationResponse.fromIntent(it),
                AuthorizationException.fromIntent(it)
            )
        }
    }

    /**
     * Runs on every start, not only the first. It hides the indicator before handling the starting
     * intent, which may carry an authorization result or nothing at all.
     */
    override fun onStart() {
        Logger2.logDebug()
        super.onStart()
        findViewById<MarianaProgressBar>(ViewIds.loadingIndicator).visibility = View.GONE
        intent?.let {
            handleAuthorizationResponse(
                AuthorizationResponse.fromIntent(it),
                AuthorizationException.fromIntent(it)
            )
        }
    }
}
