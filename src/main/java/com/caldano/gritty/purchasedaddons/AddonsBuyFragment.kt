/*
 * Shows a list of add-on components with a cart button, and draws whatever states an injected
 * state machine sends back through render. On every start the fragment submits a View action. The
 * machine answers by calling render, which assigns the observable state property. That property's
 * observer waits until the fragment is started before it touches any views. View states toggle the
 * loading wheel, fill the adapter or show a snackbar, while CartState rebinds the cart button's
 * click handler and icon. All views come from the inflated toolbar layout, so rendering needs
 * onViewCreated to have run first.
 */
package com.caldano.gritty.purchasedaddons

import com.caldano.gritty.data.getSecondaryForegroundColor2
import com.caldano.gritty.data.getPrimaryForegroundColor2
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.ui.buy.BuyNavigationPage.AddOnsPage
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.ComponentsUpdated
import com.caldano.gritty.ui.util.EmptyState
import com.caldano.gritty.ui.util.UnitState as Init
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Message as TextMessage
import com.caldano.gritty.ui.util.UnitState
import com.caldano.gritty.ui.util.marianaviews.MarianaProgressBar
import com.caldano.gritty.ui.util.showSnackBar
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2.logDebug
import com.caldano.gritty.util.logging.Logger2.logInfo
import com.caldano.sofit305.R
import javax.inject.Inject
import kotlin.properties.Delegates
import lib.components.adapter.ComponentAdapter
import com.caldano.sofit305.R.id as ViewIds

class AddonsBuyFragment : ToolbarFragment(), Injectable, StateRenderer<AddonsBuyPageState> {

    companion object {
        /**
         * Stores the page state under the same argument key that pageState reads back, so the
         * fragment must be built here rather than through a bare constructor.
         */
        fun newInstance(addonsPageState: AddOnsPage): AddonsBuyFragment {
            logDebug { "addonsPageState=$addonsPageState" }
            return AddonsBuyFragment().apply {
                applyArguments("ADDONS_PAGE_STATE_KEY" to addonsPageState)
            }
        }
    }

    /**
     * Read lazily on first access; the non-null assertion throws if the arguments hold no
     * AddOnsPage under this key.
     */
    val pageState: AddOnsPage by lazy {
        requireArguments().getParcelable<AddOnsPage>("ADDONS_PAGE_STATE_KEY")!!
    }

    override val showsBackButton = true
    @StringRes
    override val titleResId: Int = R.string.add_ons
    /**
     * Lazy so that componentFactory is only read after injection has set it; building the adapter
     * earlier would throw on the uninitialised lateinit.
     */
    private val adapter: ComponentAdapter by lazy { ComponentAdapter(componentFactory) }

    @Inject
    lateinit var componentFactory: ComponentFactory
    @Inject
    lateinit var stateMachine: AddonsBuyPageStateMachine
    @Inject
    lateinit var themePersistence: ThemeStore
    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    /**
     * Only a reassignment fires the observer, so the initial View(EmptyState) is never drawn by
     * it. Each assignment launches its own coroutine that suspends until the lifecycle is at least
     * STARTED, so a state rendered while stopped is drawn on the next start.
     */
    var state: AddonsBuyPageState by Delegates.observable(
        AddonsBuyPageState.View(EmptyState)
    ) { _, _, state ->
        logDebug { "state=$state" }
        lifecycleScope.launchWhenStarted {
            when (state) {
                is AddonsBuyPageState.View -> {
                    logInfo { "AddonsBuyPageState.View state=${state.viewState}" }
                    // UiState kinds other than the four handled here fall into the empty else
                    // branch and change nothing on screen.
                    when (val uiState = state.viewState) {
                        is ReadyState -> {
                            with(requireView()) {
                                findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility =
                                    View.VISIBLE
                            }
                        }
                        is EmptyState -> {
                            with(requireView()) {
                                findViewById<MarianaProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
                            }
                        }
                        is ComponentsUpdated -> {
                            // Replaces the adapter's list with the components carried by this
                            // update.
                            with(adapter) { this.setComponents(uiState.components) }
                        }
                        is TextMessage -> {
                            with(requireView()) {
                                // The snackbar is anchored on the fragment's coordinator layout.
                                requireView().findViewById<CoordinatorLayout>(ViewIds.fragmentLayout)
                                    .let { coordinatorView ->
                                        coordinatorView.showSnackBar(uiState.text)
                                    }
                            }
                        }
                        else -> {
                        }
                    }
                }
                is AddonsBuyPageState.CartState -> {
                    logInfo { "AddonsBuyPageState.CartState" }
                    bindCartIcon(state)
                }
            }
        }
    }

    /**
     * Runs on every CartState and replaces the previous click listener, so a tap reports the
     * emptiness from the latest state; for example, after CartState(icon, false) a tap submits
     * CartTapped(false).
     */
    private fun bindCartIcon(d: AddonsBuyPageState.CartState) {
        logDebug()
        requireView().findViewById<ImageButton>(ViewIds.cartIcon).setOnClickListener {
            logInfo { "CLICK: cartIcon - stateMachine.submit(AddonsBuyPageAction.CartTapped(${d.isCartEmpty}))" }
            stateMachine.handleAction(AddonsBuyPageAction.CartTapped(d.isCartEmpty))
        }
        // Below API 23 the plain empty cart icon is always shown
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            requireView().findViewById<ImageButton>(ViewIds.cartIcon).setColorFilter(
                themePersistence.getSecondaryForegroundColor2()
            )
            requireView().findViewById<ImageButton>(ViewIds.cartIcon)
                .setImageResource(R.drawable.ic_cart_empty)
        } else {
            // The ic_cart drawable is a layer list: its cart layer is tinted with the secondary
            // colour and its badge is filled with the primary colour. The view's colour filter is
            // cleared first because a filter would paint both layers in one colour.
            if (d.iconId == R.drawable.ic_cart) {
                requireView().findViewById<ImageButton>(ViewIds.cartIcon).setColorFilter(null)
                val cart =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_cart) as LayerDrawable
                val cartDrawable = cart.findDrawableByLayerId(R.id.cart_drawable) as Drawable
                val badgeDrawable = cart.findDrawableByLayerId(R.id.cart_badge) as GradientDrawable

                cartDrawable.setTint(themePersistence.getSecondaryForegroundColor2())
                badgeDrawable.setColor(themePersistence.getPrimaryForegroundColor2())

                requireView().findViewById<ImageButton>(ViewIds.cartIcon).setImageDrawable(cart)
            } else {
                // Any other icon id is drawn as a single image, tinted by a view colour filter in
                // the secondary colour.
                requireView().findViewById<ImageButton>(ViewIds.cartIcon)
                    .setColorFilter(themePersistence.getSecondaryForegroundColor2())
                requireView().findViewById<ImageButton>(ViewIds.cartIcon).setImageResource(d.iconId)
            }
        }
    }

    /**
     * Runs on every start, not just the first, so returning to the page asks the state machine for
     * a fresh round of states starting from View(Init).
     */
    override fun onStart() {
        logDebug()
        super.onStart()
        logInfo { "stateMachine.submit(AddonsBuyPageAction.View(Init))" }
        stateMachine.handleAction(AddonsBuyPageAction.View(Init))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logDebug()
        // Inflated without attaching to the container; the fragment machinery adds it.
        return inflater.inflate(R.layout.fragment_toolbar, container, false)
    }

    /**
     * Gives the cart button the empty icon before any CartState arrives, so it shows as empty
     * until bindCartIcon replaces it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logDebug()
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<CoordinatorLayout>(ViewIds.fragmentLayout)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter

        val cartIcon = view.findViewById<ImageButton>(ViewIds.cartIcon)
        cartIcon.setImageResource(R.drawable.ic_cart_empty)
        cartIcon.visibility = View.VISIBLE
        view.findViewById<TextView>(ViewIds.cartLabel).visibility = View.VISIBLE
        cartIcon.contentDescription =
            resources.getString(R.string.cart_button_content_description)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The state machine renders through this; the state's observer draws it.
    override fun render(state: AddonsBuyPageState) {
        this.state = state
    }
}
