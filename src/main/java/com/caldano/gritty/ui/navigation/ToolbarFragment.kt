/*
 * Colors a fragment's title, toolbar and back button from the theme colors held by the
 * application's ThemeStore, then hands that toolbar to the host activity. Subclasses set
 * titleResId, colorStyle and showsBackButton, and onViewCreated reads them once, so they must hold
 * their final values before the view is created. setTitle changes the title later, but its write
 * waits until the fragment is started.
 */
package com.caldano.gritty.ui.navigation

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.caldano.gritty.GrittyApplication
import com.caldano.sofit305.R
import com.caldano.gritty.di2.StatusBarUtils
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.ui.util.marianaviews.ColorStyle
import com.caldano.gritty.ui.util.marianaviews.MarianaTextView
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R.id as ViewIds

/**
 * Base for fragments whose layout holds the R.id toolbar, toolbarTitle and backButton views.
 * onViewCreated colors them by colorStyle and installs the toolbar as the activity's support
 * action bar.
 */
abstract class ToolbarFragment : Fragment() {
    /**
     * Int.MIN_VALUE marks "no title resource"; onViewCreated sets a title only when a subclass
     * overrides this with a real id.
     */
    open val titleResId: Int = Int.MIN_VALUE
    open val colorStyle: ColorStyle = ColorStyle.PRIMARY

    /**
     * Resolved on first use, which needs an attached context; the cast throws if the application
     * object is not a GrittyApplication.
     */
    private val appComponentLazy by lazy {
        requireContext().applicationContext.let {
            (it as GrittyApplication).themePersistence
        }
    }

    /**
     * Every theme color in onViewCreated is read through this getter, so the store is looked up at
     * most once per fragment.
     */
    private val appComponent: ThemeStore
        get() = appComponentLazy

    /**
     * Sets the toolbar title once the fragment is started.
     */
    fun setTitle(title: String) {
        Analytics.logDebug()
        // The block is suspended until the lifecycle is at least STARTED and is cancelled if the
        // lifecycle is destroyed first, so a call made before the view exists still lands on
        // toolbarTitle.
        lifecycleScope.launchWhenStarted {
            requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).apply {
                text = title
            }
        }
    }

    /**
     * Subclasses say whether the toolbar shows Back either by this property or by overriding
     * showsBackButton(), which reads it.
     */
    open val showsBackButton: Boolean = false

    open fun showsBackButton(): Boolean = showsBackButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)

        // as? yields null for a host that is not an AppCompatActivity; then the status bar and
        // action bar steps are skipped, while the views below are still colored.
        val activity = requireActivity() as? AppCompatActivity

        activity?.let { StatusBarUtils.applyStatusBarColor(it, colorStyle) }

        // mutate() gives this drawable its own state, so the tint below does not spread to other
        // users of the same back icon; a null result leaves the navigation icon unchanged.
        val drawable = ContextCompat.getDrawable(requireContext(), com.stripe.android.R.drawable.abc_ic_ab_back_material)?.mutate()
        // The two styles swap roles: PRIMARY paints the bar primaryColor and the icons
        // secondaryForegroundColor, while SECONDARY paints the bar primaryForegroundColor and the
        // icons secondaryColor. Any other style leaves all three views as the layout set them.
        when (colorStyle) {
            ColorStyle.PRIMARY -> {
                Logger2.logDebug(message = { "MarianaColorAttribute.PRIMARY" })

                requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).apply {
                    setColorStyleColor(ColorStyle.PRIMARY)
                }

                requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                    setBackgroundColor(appComponent.primaryColor)
                }


                // The layout's own back button and the toolbar's navigation icon get the same
                // color, so both look alike whichever one is shown.
                requireView().findViewById<ImageButton>(ViewIds.backButton).apply {
                    setColorFilter(appComponent.secondaryForegroundColor)
                }

                drawable?.let { drawable ->
                    DrawableCompat.setTint(drawable, appComponent.secondaryForegroundColor)
                    val toolbar = requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)
                    toolbar.navigationIcon = drawable
                }
            }

            ColorStyle.SECONDARY -> {
                Logger2.logDebug(message = { "MarianaColorAttribute.SECONDARY" })

                requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).apply {
                    setColorStyleColor(ColorStyle.SECONDARY)
                }

                requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
                    setBackgroundColor(appComponent.primaryForegroundColor)
                }


                requireView().findViewById<ImageButton>(ViewIds.backButton).apply {
                    setColorFilter(appComponent.secondaryColor)
                }

                drawable?.let { drawable ->
                    DrawableCompat.setTint(drawable, appComponent.secondaryColor)
                    val toolbar = requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)
                    toolbar.navigationIcon = drawable
                }
            }

            else -> {}
        }

        // A setTitle call made earlier still wins, because its block runs only after the fragment
        // is started, which comes after onViewCreated.
        if (titleResId != Int.MIN_VALUE) {
            requireView().findViewById<MarianaTextView>(ViewIds.toolbarTitle).apply {
                text = getText(titleResId)
            }
        }

        // The toolbar must be installed first, because the calls after it act on the support
        // action bar that this creates.
        activity?.setSupportActionBar(requireView().findViewById<MaterialToolbar>(ViewIds.toolbar))
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(showsBackButton())
        activity?.supportActionBar?.setHomeButtonEnabled(showsBackButton())
        // The built-in title is hidden because toolbarTitle shows the title instead, so it is not
        // drawn twice.
        activity?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }
}
