package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.os.Bundle

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldano.gritty.auth.LoginStatus
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import javax.inject.Inject

/**
 * Parent [Activity] for a tab activity that checks auth state.
 */
abstract class BaseTabActivity : TabBarActivity() {

    @Inject
    lateinit var authState: LoginStatus

    /**
     * Each tab names its layout and its position in the tab bar under these names.
     */
    abstract val layoutId: Int
    abstract val tabIndex: Int

    override val tabLayoutId: Int
        get() = layoutId
    override val tabBarMenuPosition: Int
        get() = tabIndex

    private fun checkAuthState() {
        logDebug()
        if (!authState.isLoggedIn()) {
            // Signed-out users are sent to the welcome screen on every tab launch.
            redirectToWelcome()
        }
    }

    private fun redirectToWelcome() {
        logDebug { "startActivity WelcomeActivity" }

        val intent = Intent(this, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // Closes this activity and the ones below it in the task, so back cannot return to
        // signed-in screens.
        finishAffinity()
    }

    override fun onBackPressed() {
        logDebug()
        // A count of 1 is the tab's root fragment, which stays. Popping it would empty the
        // container.
        if (supportFragmentManager.backStackEntryCount > 1) {
            logInfo { "supportFragmentManager.popBackStack()" }
            supportFragmentManager.popBackStack()
        } else if (this !is HomeActivity) {
            // if this does not point to the HomeActivity go to home.
            // Go the home page when people click back from the root of a tab, if they
            // are not on the homepage.
            navigateToActivity(HomeActivity::class.java.name)
        } else {
            // From the home tab's root, back sends the app to the launcher instead of finishing
            // the activity.
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startMain.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startMain.addCategory(Intent.CATEGORY_HOME)
            logInfo { "startActivity($startMain)" }
            startActivity(startMain)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)
        checkAuthState()
    }

    override fun onNewIntent(intent: Intent?) {
        logDebug()
        super.onNewIntent(intent)
        // Tab activities brought forward by REORDER_TO_FRONT arrive here, and (0, 0) removes the
        // transition.
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        logDebug()
        // The tab listener never marks items as selected, so each tab checks its own position
        // whenever it becomes visible.
        val menu = findViewById<BottomNavigationView>(R.id.tabBar).menu
        val item = menu.getItem(tabBarMenuPosition)
        item.isChecked = true
        super.onStart()
    }
}
