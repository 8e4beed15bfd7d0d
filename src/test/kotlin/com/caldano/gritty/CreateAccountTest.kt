/*
 * Walks a new member from first launch through account creation to Home. The first launch leads to
 * Welcome, which opens the create-account form, and the shared helpers here are reused by other
 * tests. After a valid submit, the form finishes with an ephemeral token, which Welcome passes
 * into the sign-in flow. The test then plays each step of that flow by hand: the management
 * activity, the browser page fetched without following redirects, the redirect receiver, and the
 * intents passed back. It ends on Home greeting the member and a password sign-in on the server.
 */
package com.caldano.gritty

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.sofit305.R
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/**
 * Sets the text of a TextView found by id; the !! fails at once on a wrong id.
 */
internal fun Activity.field(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

/** Welcome (as the first start shows it) and the create-account form it opens. */
internal fun openCreateAccount(): Pair<ActivityController<WelcomeActivity>, CreateAccountActivity> {
    // The launcher is built first, as on a real first start.
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    // Welcome is built from the intent the launcher started, so it gets whatever extras that start
    // carried.
    val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, AppRun.started(AppRun.next<LaunchActivity>(launch))).setup()
    welcome.get().findViewById<View>(R.id.createAccountButton)!!.performClick()
    // The controller is kept so a caller can later drive Welcome's lifecycle and deliver results
    // to it.
    return welcome to AppRun.next<CreateAccountActivity>(welcome.get()) as CreateAccountActivity
}

/** Picks [region] then [studio] in the studio dialog the location field opens, and waits for the opt-ins it brings. */
internal fun pickStudio(form: CreateAccountActivity, region: String, studio: String) {
    form.findViewById<View>(R.id.locationSelector)!!.performClick()
    // "TAG" is the tag the helper looks up the studio picker under, then taps region and studio in
    // turn.
    ScheduleRun.choose(form, "TAG", region, studio)
    // The opt-in section is only shown once a studio is picked, so callers wait for it here.
    AppRun.waitFor("the communication settings") { form.findViewById<View>(R.id.communicationSettingsLayout)!!.isShown }
}

@RunWith(RobolectricTestRunner::class)
class CreateAccountTest {

    @Test
    fun goodFormCreatesTheAccountAndSignsTheNewMemberIn() {
        val server = AppRun.fresh()
        // Gives the sign-in flow below a browser to start.
        AppRun.installBrowser()
        val (welcome, form) = openCreateAccount()
        form.field(R.id.firstNameField, "Lucia")
        form.field(R.id.lastNameField, "Reyes")
        form.field(R.id.emailField, "lucia@example.com")
        form.field(R.id.passwordField, "pilates123")
        form.field(R.id.phoneNumberField, "+1 305 555 0147")
        // The studio pick is what brings in the opt-ins and legal links checked below.
        pickStudio(form, "Miami", "Brickell")
        assertEquals("Brickell", form.findViewById<TextView>(R.id.locationSelector)!!.text.toString())
        // the opt-ins and legal links the config holds
        val texts = AppRun.texts(form)
        // The texts are put in the failure message so a failed match shows what was on screen.
        assertTrue(texts.toString(), "Email me news, new classes and offers." in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Text me class reminders") })
        assertTrue(form.findViewById<View>(R.id.privacyPolicyLink)!!.isShown && form.findViewById<View>(R.id.caResidentsPolicyLink)!!.isShown)
        form.findViewById<CompoundButton>(R.id.waiverSwitch)!!.isChecked = true
        form.findViewById<View>(R.id.signupButton)!!.performClick()

        // A valid form finishes itself, and its result carries the token.
        AppRun.waitFor("the form to finish") { form.isFinishing }
        val result = shadowOf(form)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val token = result.resultIntent.getStringExtra("ephemeral_token")
        assertNotNull(token)
        // back on Welcome, which signs the new member in with the ephemeral token: the browser needs no password
        shadowOf(welcome.get()).receiveResult(shadowOf(welcome.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, result.resultIntent)
        // The authorization manager is built from the intent Welcome started, then Welcome steps
        // back as it would behind it.
        val manager = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, AppRun.started(welcome.get())).setup()
        welcome.pause().stop()
        // The manager's started intent is the browser page carrying the ephemeral token.
        val browser = AppRun.started(manager.get())
        manager.pause().stop()
        assertEquals(token, browser.data!!.getQueryParameter("ephemeral_token"))
        val c = URL(browser.data.toString()).openConnection() as HttpURLConnection
        // Redirects are not followed, so the server's Location header, the redirect with the
        // authorization reply, can be read.
        c.instanceFollowRedirects = false
        val redirect = Uri.parse(c.getHeaderField("Location"))
        // The receiver takes the redirect and starts the manager again with the reply.
        Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, redirect)).setup()
        // The intent the receiver started is given to the manager, which then starts the intent
        // that returns to Welcome.
        manager.newIntent(AppRun.started(manager.get())).start().resume()
        // Welcome takes that intent, completes sign-in and starts Home.
        welcome.newIntent(AppRun.started(manager.get())).start().resume()
        val home = AppRun.next<HomeActivity>(welcome.get())
        AppRun.waitFor("Home greeting the new member") { "Welcome back, Lucia!" in AppRun.texts(home) }
        // the server holds the account: its email and password sign in
        assertNotNull(AppRun.signInPage(Uri.parse("http://localhost:${server.port()}/oauth/authorize?response_type=code&redirect_uri=x:/cb"), "lucia@example.com", "pilates123"))
    }
}
