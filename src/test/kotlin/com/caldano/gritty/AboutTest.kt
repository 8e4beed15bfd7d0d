/*
 * Signs in on a fresh app run, opens the About screen from the account tab, and checks the version
 * line, the link labels and the privacy link text.
 */
package com.caldano.gritty

import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.about.AboutFragment
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun showsTheVersionAndThePrivacyLink() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.textAbout, AboutFragment::class.java).requireView()
        // The link comes from the server after the screen opens, so the assertions wait for it.
        AppRun.waitFor("the privacy link from the server") { texts(screen).contains("http://localhost:8086/pages/privacy") }
        assertTrue(texts(screen).containsAll(listOf("Version 1.10.0 (152)", "Privacy Policy", "Cookie Settings")))
        assertEquals("http://localhost:8086/pages/privacy", screen.findViewById<android.widget.TextView>(R.id.privacyPolicy)!!.text.toString())
    }
}
