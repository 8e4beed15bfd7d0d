/*
 * Signs a seeded member in, taps Home's Classes attended tile and checks the four figures the
 * completed-classes screen shows for her check-ins. It then shares those achievements. Before the
 * share button is tapped, the test registers a small media store provider and routes writes to its
 * item URI into an in-memory stream. That lets it check both the chooser intent the screen starts
 * and that image bytes were actually written. The provider's insert always returns one fixed URI,
 * which is why the send intent's stream can be compared with it exactly.
 */
package com.caldano.gritty

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.robolectric.Robolectric
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClassesCompletedTest {

    @Test
    fun showsTheAchievementsAndSharesThemAsAnImage() {
        // Resets to the seeded data, so the counts below are the seeded member's own.
        AppRun.fresh()
        val home = AppRun.signedInHome("maria@sofit305.example", "sweat2024")
        AppRun.waitFor("the classes tile") { AppRun.texts(home).contains("Classes attended") }
        tap(home.window.decorView, "Classes attended")
        // The tile starts the completed-classes activity, which the test takes as the next one
        // Home started.
        val screen = AppRun.next<ClassesCompletedActivity>(home)
        // Reads a view's text by id; the !! makes a missing view fail the test right here.
        fun text(id: Int) = screen.findViewById<TextView>(id)!!.text.toString()
        // the four classes Maria checked in to: four instructors, three studios, Brickell twice
        AppRun.waitFor("the achievements") { text(R.id.classesCompletedCount) == "4" }
        // In order: instructors taken, studios visited and the most visited studio.
        assertEquals(listOf("4", "3", "Brickell"), listOf(R.id.instructorsTaken, R.id.numberOfStudiosVisited, R.id.mostVisitedStudio).map(::text))

        // the device's media store, where the image goes
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val stored = ByteArrayOutputStream()
        // Anything the screen writes to ITEM lands in stored, whose size later shows the image was
        // saved.
        shadowOf(screen.contentResolver).registerOutputStream(MediaStoreProvider.ITEM, stored)
        // The provider, stream and permission are all in place before the click, since the share
        // writes the image through them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.buttonShareCompleted)!!.performClick()
        val chooser = AppRun.started(screen)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33; the suppression only silences that
        // warning.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertNotNull(image)
        // the image is in the device's media store
        assertEquals(MediaStoreProvider.ITEM, image)
        // A non-empty stream means bytes were written to the inserted row, not just a URI handed
        // out.
        assertTrue(stored.size() > 0)
    }

    /** The device's media store, which Robolectric lacks: a new image's row (its bytes go where the test says). */
    class MediaStoreProvider : ContentProvider() {
        /**
         * One fixed row under the external images URI; every insert answers with it.
         */
        companion object { val ITEM: Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1") }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = ITEM
        /**
         * update reports one row changed, query has no rows to give and delete removes none.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
