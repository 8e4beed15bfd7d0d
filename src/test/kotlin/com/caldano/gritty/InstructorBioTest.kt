/*
 * Opens Rhythm Cycle from Maria's schedule and follows View Bio. It checks the instructor's bio
 * text, handles and photo visibility. It then checks that the Instagram and Spotify icons each
 * start a view intent for the instructor's profile address.
 */
package com.caldano.gritty

import android.content.Intent
import android.net.Uri
import android.view.View
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class InstructorBioTest {

    @Test
    fun anInstructorInClassDetailsOpensTheBio() {
        val schedule = ScheduleRun.schedule("maria@sofit305.example", "sweat2024")
        val flow = ScheduleRun.openClass(schedule, "Rhythm Cycle")
        // The instructor row arrives asynchronously after the class opens, so View Bio is waited
        // for before tapping.
        AppRun.waitFor("the instructor") { "View Bio" in AppRun.texts(flow) }
        ScheduleRun.tapRow(flow.window.decorView, "View Bio")
        AppRun.waitFor("the bio") { "Ana rides to old-school salsa and new-school house." in AppRun.texts(flow) }
        assertTrue(AppRun.texts(flow).containsAll(listOf("Ana Reyes", "Instagram", "@ana.rides", "Spotify playlist")))
        assertEquals(View.VISIBLE, flow.findViewById<View>(R.id.imageInstructor)!!.visibility)
        flow.findViewById<View>(R.id.instagramIcon)!!.performClick()
        // The intent is read right after each click, so each check sees the intent started by its
        // own icon.
        val instagram = AppRun.started(flow)
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertEquals(Uri.parse("https://instagram.com/ana.rides"), instagram.data)
        flow.findViewById<View>(R.id.spotifyIcon)!!.performClick()
        val spotify = AppRun.started(flow)
        assertEquals(Uri.parse("https://open.spotify.com/user/anarides"), spotify.data)
    }
}
