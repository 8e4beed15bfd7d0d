package com.caldano.gritty

import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ClassHistoryTest {

    @Test
    fun accountClassHistoryListsPastClassesNewestFirst() {
        AppRun.fresh()
        val (home, _) = AppRun.signedIn("maria@sofit305.example", "sweat2024")
        val account = AppRun.openTab(home, R.id.navigation_account)
        AppRun.waitFor("the account rows") { AppRun.texts(account).contains("Reservation History") }
        AppRun.tap(account.window.decorView, "Reservation History")
        val names = listOf("Barre Burn", "HIIT Circuit", "Vinyasa Flow", "Rhythm Cycle")
        AppRun.waitFor("the past classes") { AppRun.texts(account).containsAll(names) }
        // yesterday's class first, the one six days ago last
        assertEquals(names, AppRun.texts(account).filter { it in names })
        // the full barre class the member took: her place is one of its ten, none open
        assertTrue("0/10" in AppRun.texts(account))
    }
}
