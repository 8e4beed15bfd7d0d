/*
 * Drives a signed-in member through two session cases under Robolectric. In the first, a stored
 * token is forced into expiry, and it must be swapped for a new one when a fresh Home loads. In
 * the second, a server switched to maintenance must send the Schedule tab to the maintenance
 * screen. Both tests read and write the stored auth state through an AuthManager built over the
 * app's own ConfigPreferences, so they see the same state the activities use.
 */
package com.caldano.gritty

import android.view.View
import com.caldano.gritty.auth.AuthManager
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.sofit305.R
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A signed-in member's calls: an expired access token is refreshed, a 503 on the way brings the maintenance screen. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun anExpiredTokenIsRefreshedBeforeTheCall() {
        val server = AppRun.fresh()
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        val manager = AuthManager(ConfigPreferences(home.application), home.application)
        val before = manager.getAuthState()!!
        // the hour passes: the server no longer takes the token, and the app sees it expired
        server.expireTokens()
        val last = before.lastTokenResponse!!
        // The last response is rebuilt with the same request, token type, access token and refresh
        // token, but its expiry is set one second in the past. That makes AppAuth's
        // needsTokenRefresh true while a refresh is still possible.
        val expired = TokenResponse.Builder(last.request).setTokenType(last.tokenType).setAccessToken(last.accessToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() - 1000).setRefreshToken(last.refreshToken).build()
        // update folds the rebuilt response into the before object itself, and that object is what
        // gets saved. The access token is unchanged, so before.accessToken below is still the old
        // one.
        manager.saveAuthState(before.apply { update(expired, null) })
        // A new HomeActivity reads the saved state, and the greeting only appears once its calls
        // have gone through with a refreshed token.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        AppRun.waitFor("Home greeting the member again") { "Welcome back, Maria!" in AppRun.texts(again) }
        val after = manager.getAuthState()!!
        assertNotEquals(before.accessToken, after.accessToken)
        assertFalse(after.needsTokenRefresh)
    }

    @Test
    fun maintenanceWhileSignedInBringsTheMaintenanceScreen() {
        val server = AppRun.server()
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        // Maintenance is switched on only after sign-in, so the sign-in calls themselves are
        // answered normally.
        server.setMaintenance(true)
        try {
            // the Schedule tab's calls answer 503
            home.findViewById<View>(R.id.navigation_schedule)!!.performClick()
            AppRun.next<ScheduleActivity>(home)
            assertEquals(MaintenanceModeActivity::class.java.name, AppRun.started(home).component!!.className)
        } finally {
            server.setMaintenance(false)
        }
    }
}
