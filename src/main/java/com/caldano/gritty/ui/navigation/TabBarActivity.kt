/*
 * Base activity that puts a bottom tab bar over a content container. On create it wires the tab
 * listener, sets the first tab's icon from a stored image or a default house icon, and inflates
 * the subclass's tab layout into the container. Tapping a tab logs an analytics tap and brings
 * that tab's activity to the front by class name. The listener returns false, so the bar itself
 * never moves the checked item. Subclasses supply the layout and the menu position of their own
 * tab.
 */
package com.caldano.gritty.ui.navigation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.FrameLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.util.dpToPx
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logVerbose
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject

/**
 * This top level [Activity] contains the bottom navigation using a [BottomNavigationView].
 */
abstract class TabBarActivity : InjectableActivity(R.layout.activity_tab_bar), FragmentContainerHost {

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var picasso: Picasso

    /**
     * Layout resource inflated into the tab container in onCreate.
     */
    abstract val tabLayoutId: Int
    /**
     * Index into the tab bar menu of this activity's own tab.
     */
    abstract val tabBarMenuPosition: Int

    /**
     * Picasso holds targets weakly, so this one is kept in a field to stay reachable while the tab
     * image loads; every outcome sets the icon of menu item 0.
     */
    private val tabIconTarget = object : Target {
        init {
            logVerbose()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            logDebug()
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            logDebug()
            findViewById<BottomNavigationView>(R.id.tabBar).menu.getItem(0)
                .setIcon(R.drawable.ic_house)
        }

        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            logDebug()
            // Falls back to the default house icon when there is no bitmap to show.
            bitmap?.let {
                val drawable = BitmapDrawable(resources, it)
                findViewById<BottomNavigationView>(R.id.tabBar).menu.getItem(0)
                    .setIcon(drawable)
            } ?: findViewById<BottomNavigationView>(R.id.tabBar).menu.getItem(0)
                .setIcon(R.drawable.ic_house)
        }
    }


    private fun inflateTabLayout() {
        logDebug()
        val inflater = layoutInflater
        // With a null root, the layout's own layout_ attributes are dropped, and the container's
        // default params apply on addView.
        val v = inflater.inflate(tabLayoutId, null)
        findViewById<FrameLayout>(R.id.tabContainer).addView(v)
    }

    fun navigateToActivity(activityClassName: String) {
        logDebug()
        val startActivity = Intent()
        startActivity.setClassName(this, activityClassName)
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new one; NO_ANIMATION skips the transition.
        startActivity.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        logInfo { "startActivity($startActivity) GenericTabActivity" }
        startActivity(startActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logDebug()
        super.onCreate(savedInstanceState)

        findViewById<BottomNavigationView>(R.id.tabBar).setOnNavigationItemSelectedListener(
            tabSelectedListener
        )

        // A stored image is fetched at most 50dp square, only ever shrunk and center-cropped; with
        // no image, item 0 gets the house icon.
        themePersistence.getTabBarImage()?.let { tabImg ->
            logInfo { "picasso.load($tabImg)" }
            picasso
                .load(tabImg)
                .resize(50.dpToPx, 50.dpToPx)
                .onlyScaleDown()
                .centerCrop()
                .into(tabIconTarget)
        } ?: findViewById<BottomNavigationView>(R.id.tabBar).menu.getItem(0)
            .setIcon(R.drawable.ic_house)

        inflateTabLayout()
    }

    private val tabSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            logInfo { "CLICK: BottomNavigationView $item" }

            // Re-tapping the current tab: a tab activity pops back to the root fragment entry, and
            // flag 0 keeps that entry itself; other activities go back and then still fall through
            // to the when below.
            if (item.isChecked) {
                logInfo { "$item isChecked" }
                if (this@TabBarActivity is BaseTabActivity) {
                    // Return to the root of the tab if it is already selected.
                    supportFragmentManager.popBackStack(
                        "NavigationRootFragmentTag",
                        0,
                    )
                    return@OnNavigationItemSelectedListener true
                } else {
                    onBackPressed()
                }
            }

            // Item ids with no branch do nothing beyond the false return.
            when (item.itemId) {
                R.id.navigation_schedule -> {
                    logInfo { "R.id.navigation_schedule" }
                    eventAnalytics.userTapped(TapEvent.SCHEDULE_TAB_BAR_TAPPED)
                    navigateToActivity(ScheduleActivity::class.java.name)
                }
                R.id.navigation_buy -> {
                    logInfo { "R.id.navigation_buy" }
                    eventAnalytics.userTapped(TapEvent.BUY_TAB_BAR_TAPPED)
                    navigateToActivity(BuyActivity::class.java.name)
                }
                R.id.navigation_account -> {
                    logInfo { "R.id.navigation_account" }
                    eventAnalytics.userTapped(TapEvent.ACCOUNT_TAB_BAR_TAPPED)
                    navigateToActivity(AccountActivity::class.java.name)
                }
                R.id.navigation_home -> {
                    logInfo { "R.id.navigation_home" }
                    eventAnalytics.userTapped(TapEvent.HOME_TAB_BAR_TAPPED)
                    navigateToActivity(HomeActivity::class.java.name)
                }
            }
            // False leaves the bar's checked item unchanged; BaseTabActivity marks its own tab in
            // onStart once it is shown.
            false
        }
}
