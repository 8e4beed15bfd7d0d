/*
 * Runs the buy page by sending user actions to an injected BuyStateMachine and reacting to the
 * BuyPageEvent values assigned to its state property. onCreate sends InitBuyPage when a location
 * id argument is present and Reset when it is not, while onStart and swipe-to-refresh send
 * Refresh. Each assignment to state runs StateObserver.afterChange, which holds the matching UI
 * work until the lifecycle is at least STARTED. Some events send further actions back, such as
 * LoadBuyPage, which sends InitBuyPage and then Refresh. Location picks and cart taps also go back
 * to the state machine as actions.
 */
package com.caldano.gritty.ui.buy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.SnackbarPresenter
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.ui.util.marianaviews.ColorStyle
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.gritty.util.logging.Logger2.logMethod
import com.caldano.gritty.util.logging.Logger2.logCreate
import com.caldano.sofit305.R
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.fragment_buy.*
import com.caldano.gritty.ui.buy.BuyPageEventHandler as BuyView

class BuyFragment : ToolbarFragment(), Injectable, BuyView {
    init {
        logCreate()
    }

    private val titleRes = R.string.memberships_and_credits
    private val buttonStyle = ColorStyle.SECONDARY

    /**
     * requireArguments throws if the fragment has no arguments bundle, and getBoolean gives false
     * if the key is absent; newInstance always sets this key.
     */
    private val showBackButton: Boolean by lazy { requireArguments().getBoolean("showBackButtonKey")}

    /**
     * Null when newInstance is called without a location id, which makes onCreate dispatch Reset
     * instead of InitBuyPage.
     */
    private val buyLocationId by lazy {
        requireArguments().getString("buyFragmentLocationIdKey")
    }

    @Inject
    lateinit var buyStateMachine: BuyStateMachine

    @Inject
    lateinit var componentFactory: ComponentFactory

    @Inject
    lateinit var snackBarProxy: SnackbarPresenter


    /**
     * Lazy so that componentFactory is only read on first use, in onViewCreated; it must be
     * injected by then or the lateinit access throws.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var themePersistence: ThemeStore

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    override val titleResId get() = titleRes

    override val colorStyle get() = buttonStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        logMethod()
        super.onCreate(savedInstanceState)
        // For example, newInstance("abc", true) dispatches InitBuyPage("abc", HIDDEN), while
        // newInstance(showBackButton = false) dispatches Reset.
        buyLocationId?.let { initPageLocation ->
            buyStateMachine.dispatchAction(BuyAction.InitBuyPage(initPageLocation, Visibility.HIDDEN))
        } ?: buyStateMachine.dispatchAction(BuyAction.Reset)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        logMethod()
        return inflater.inflate(R.layout.fragment_buy, container, false)
    }

    override fun onStart() {
        logMethod()
        super.onStart()
        // Runs every time the fragment becomes started, including when it returns from the
        // background, so the page is reloaded on each return.
        buyStateMachine.dispatchAction(BuyAction.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logMethod()
        super.onViewCreated(view, savedInstanceState)

        // The swipe spinner is turned off again in showLoadingWheel, once the state machine
        // reports RetryRequested.
        swipeRefreshView.setOnRefreshListener {
            buyStateMachine.dispatchAction(BuyAction.Refresh)
        }

        productSectionsView.adapter = adapter

        selectedLocationName.setOnClickListener {
            logInfo { "CLICK: selectedLocationName" }
            eventAnalytics.userTapped(TapEvent.BUY_LOCATION_FILTER_TAPPED)
            // The cancel button stays visible, so the user may dismiss this picker; a chosen
            // Location becomes UpdateLocation, unlike the LoadingStarted picker, which sends
            // UpdateHomeLocation.
            showLocationPicker(hideCancelButton = false) { validLocation ->
                buyStateMachine.dispatchAction(BuyAction.UpdateLocation(validLocation))
            }
        }

        cartIcon.also {
            // the empty cart is shown until the cart state is rendered
            it.setColorFilter(themePersistence.secondaryColor2)
            it.setImageResource(R.drawable.ic_cart_empty)
            it.visibility = View.VISIBLE
            it.contentDescription = resources.getString(R.string.cart_button_content_description)
        }
    }

    private fun showSnackbar(message: String) {
        logMethod { "message=$message" }

        val snackbar = Snackbar.make(
                rootLayout,
                message,
                Snackbar.LENGTH_LONG)
        snackbar.showSnackbarWithMaxLines()
    }

    private fun showLoadingWheel() {
        logMethod()

        loadingWheel.visibility = View.VISIBLE
        // Clears the swipe spinner so that only the loading wheel shows progress.
        swipeRefreshView.isRefreshing = false
    }

    private fun hideLoadingWheel() {
        logMethod()

        loadingWheel.visibility = View.GONE
    }

    private fun setLocationName(name: String) {
        logMethod()

        selectedLocationName.text = name
    }

    private fun setLocationNameVisible(visible: Boolean) {
        logMethod()

        selectedLocationName.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun renderCartButton(cartState: BuyPageEvent.CartState) {
        logMethod()
        cartIcon.also {
            // The listener is replaced on each render, so a tap always runs the clickAction of the
            // most recent CartState.
            it.setOnClickListener {
                logInfo { "CLICK: cartIcon" }
                cartState.clickAction()
            }
            // The full cart icon tints its own layers, so the button's colour filter is cleared for it
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23 the empty cart icon is always shown with the tint, whatever
                // cartState.cartIcon holds.
                it.setColorFilter(themePersistence.secondaryColor2)
                it.setImageResource(R.drawable.ic_cart_empty)
            } else {
                when (cartState.cartIcon) {
                    R.drawable.ic_cart -> {
                        it.setColorFilter(null)
                        // Both layers are found by id, and the badge cast throws
                        // ClassCastException if that layer is not a GradientDrawable.
                        val cart = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cart) as LayerDrawable
                        val backgroundDrawable = cart.findDrawableByLayerId(R.id.cart_drawable)
                        val badge = cart.findDrawableByLayerId(R.id.cart_badge) as GradientDrawable

                        // The cart body gets the secondary colour and the badge the primary
                        // colour; a colour filter on the button would paint over both, which is
                        // why it was cleared just before.
                        backgroundDrawable.setTint(themePersistence.secondaryColor2)
                        badge.setColor(themePersistence.primaryColor2)

                        it.setImageDrawable(cart)
                    }
                    else -> {
                        // Any icon other than R.drawable.ic_cart is drawn as a single image tinted
                        // by the button's colour filter.
                        it.setColorFilter(themePersistence.secondaryColor2)
                        it.setImageResource(cartState.cartIcon)
                    }
                }
            }

        }

    }

    private fun showProducts(list: List<Component>) {
        logMethod()
        // Replaces the whole list shown by the adapter with the given components.
        adapter.setComponents(list)
    }

    private fun showLocationPicker(hideCancelButton: Boolean, callBack: (Location) -> Unit) {
        logMethod()
        val locationDialog = LocationSelectDialogFragment(hideCancelButton)
        locationDialog.setLocationCallback(callBack)
        // Both pickers use the same tag on the parent fragment manager.
        locationDialog.show(parentFragmentManager, "BuyLocationSelect")
    }

    /**
     * ObservableProperty does not call afterChange for the initial RefreshRequested, so nothing is
     * rendered until the first assignment; every later assignment triggers afterChange, even with
     * an equal value.
     */
    override var state: BuyPageEvent by StateObserver(
            BuyPageEvent.RefreshRequested)

    override fun showsBackButton() = showBackButton

    private inner class StateObserver(initialValue: BuyPageEvent) : ObservableProperty<BuyPageEvent>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: BuyPageEvent, newValue: BuyPageEvent) {
            logInfo { "currentState=$newValue" }
            // launchWhenStarted suspends the block while the lifecycle is below STARTED, so an
            // event set while the fragment is stopped is applied once it starts again.
            lifecycleScope.launchWhenStarted {
                when (newValue) {
                    is BuyPageEvent.RefreshRequested -> logInfo { "BuyState.RefreshRequested" }
                    is BuyPageEvent.BackPressed -> {
                        logInfo { "BuyState.BackPressed" }
                        hideLoadingWheel()
                    }
                    is BuyPageEvent.RetryRequested -> {
                        logInfo { "BuyState.RetryRequested" }
                        showLoadingWheel()
                    }
                    is BuyPageEvent.LoadingStarted -> {
                        logInfo { "BuyState.LoadingStarted" }
                        // This picker hides its cancel button, so a location must be chosen; it is
                        // sent as UpdateHomeLocation.
                        showLocationPicker(hideCancelButton = true) { validLocation ->
                            buyStateMachine.dispatchAction(BuyAction.UpdateHomeLocation(validLocation))
                        }
                    }
                    is BuyPageEvent.LoadingFinished -> {
                        logInfo { "BuyState.LoadingFinished" }
                        hideLoadingWheel()
                    }
                    is BuyPageEvent.Message -> {
                        logInfo { "BuyState.Message2" }
                        showSnackbar(newValue.message)
                    }
                    is BuyPageEvent.UpdateProducts -> {
                        logInfo { "BuyState.UpdateProducts" }
                        showProducts(newValue.productComponents)
                    }
                    is BuyPageEvent.ActivityEventReceived -> {
                        logInfo { "BuyState.ActivityEventReceived" }
                        // Activity events use the injected SnackbarPresenter with the event label,
                        // not the local showSnackbar.
                        snackBarProxy.showSnackbar(
                                newValue.activityEvent.label,
                                rootLayout
                        )
                    }
                    is BuyPageEvent.LoadBuyPage -> {
                        logInfo { "BuyState.LoadBuyPage" }
                        // The location is initialised with VISIBLE, unlike the HIDDEN used in
                        // onCreate, and Refresh is dispatched only after it.
                        buyStateMachine.dispatchAction(BuyAction.InitBuyPage(newValue.locationId,
                                Visibility.VISIBLE))
                        buyStateMachine.dispatchAction(BuyAction.Refresh)
                    }
                    is BuyPageEvent.LocationUpdated -> {
                        logInfo { "BuyState.LocationUpdated" }
                        setLocationName(newValue.name)
                    }
                    is BuyPageEvent.LocationDisplayedState -> {
                        logInfo { "BuyState.LocationDisplayedState" }
                        setLocationNameVisible(newValue.shouldShow)
                    }
                    is BuyPageEvent.CartState -> {
                        logInfo { "BuyState.CartState" }
                        renderCartButton(newValue)
                    }
                }
            }

        }
    }


    companion object {
        fun newInstance(locationId: String? = null, showBackButton: Boolean): BuyFragment {
            logMethod()
            // These keys must match the ones read by showBackButton and buyLocationId; a null
            // locationId is stored as-is and read back as null.
            return BuyFragment().applyArguments("buyFragmentLocationIdKey" to locationId, "showBackButtonKey" to showBackButton)
        }
    }

}
