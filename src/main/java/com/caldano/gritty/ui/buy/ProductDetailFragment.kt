/*
 * Shows a product's details as a list of components above a buy button, and moves the user on when
 * the purchase step ends. The product, the navigation page and the single-purchase flag come from
 * the arguments that newInstance writes. onViewCreated attaches the adapter and then sends
 * CartReset to the injected state machine. After that, every value assigned to state is logged and
 * applied to the views in a coroutine that waits until the fragment is started. Buy-button clicks
 * send CartAction values back to the state machine.
 */
package com.caldano.gritty.ui.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.components.ComponentFactory
import com.caldano.gritty.di.Injectable
import com.caldano.gritty.repository.models.Product
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ToolbarFragment
import com.caldano.gritty.ui.util.AddOnAddedToCartMessage
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.showSnackbarWithMaxLines
import com.caldano.gritty.util.applyArguments
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.ComponentAdapter
import kotlinx.android.synthetic.main.fragment_toolbar_with_button.*
import kotlin.properties.Delegates
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject
import com.caldano.gritty.ui.buy.BuyViewState as ProductDetailState

class ProductDetailFragment : ToolbarFragment(), PaymentMethodActionHandler, Injectable {
    @Inject
    lateinit var stateMachine: ProductDetailStateMachine
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var componentFactory: ComponentFactory
    @Inject
    lateinit var activityEventSender: EventSink<LabeledBase>
    @Inject
    lateinit var viewEventLogger: ViewEventLogger
    /**
     * Fixed at true, so showsBackButton always returns true and onViewCreated always wires the
     * toolbar's navigation click to navigator.goBack.
     */
    private val showToolbar: Boolean = true

    init {
        Analytics.logCreate()
    }

    override fun showsBackButton(): Boolean {
        return showToolbar
    }

    /**
     * Read on first access. requireArguments throws if no bundle was set, and the !! throws if the
     * key is missing, so build the fragment through newInstance.
     */
    val buyFlowPage: BuyNavigationPage by lazy {
        requireArguments().getParcelable<BuyNavigationPage>("BUY_FLOW_INIT_STATE_KEY")!!
    }

    /**
     * Same contract as buyFlowPage: the first access needs the PRODUCT_KEY argument written by
     * newInstance, or the !! throws.
     */
    val product: Product by lazy {
        requireArguments().getParcelable<Product>("PRODUCT_KEY")!!
    }

    /**
     * This is true if we are currently handling a single product
     * purchase, which goes directly to the checkout.
     */
    private val isSingleProductPurchase: Boolean by lazy {
        // getBoolean returns false when the key is absent, which sends add-on flows into the
        // result-or-go-back branch of Dismissed.
        requireArguments().getBoolean(
            "IS_SINGLE_PRODUCT_PURCHASE_KEY"
        )
    }

    /**
     * Built lazily so that the lateinit componentFactory has already been injected by the time the
     * adapter is created; its first use is in onViewCreated.
     */
    private val componentsAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }
    /**
     * The observable callback runs after every assignment, including a repeat of the same value,
     * but it does not run for the initial Idle.
     */
    override var state: ProductDetailState by Delegates.observable<ProductDetailState>(ProductDetailState.Idle) { _, _, currentState ->
        Analytics.logInfo { "currentState=$currentState" }
        // Each assignment launches its own coroutine in lifecycleScope. launchWhenStarted holds
        // the block until the fragment is at least STARTED, so UI work for a state set while the
        // fragment is stopped waits until it starts again.
        lifecycleScope.launchWhenStarted {

            when (currentState) {
                is ProductDetailState.Idle -> {
                    Analytics.logInfo { "ProductDetailState.Idle" }
                }

                is ProductDetailState.Done -> {
                    Analytics.logInfo { "ProductDetailState.Done" }
                    // Done only shows the spinner; a later Dismissed or Error state is what hides
                    // it.
                    showLoading()
                }

                is ProductDetailState.Dismissed -> {
                    Analytics.logInfo { "ProductDetailState.Dismissed" }; hideLoading();

                    // Not an add-on flow goes to checkout. An add-on flow with a single product
                    // also goes to checkout. Otherwise a caller waiting for a result is finished,
                    // or else the cart message is sent and the user goes back.
                    if (buyFlowPage.isForAddons) {
                        if (isSingleProductPurchase) {
                            Analytics.logInfo { "single product purchase: navigate to checkout" }
                            navigator.navigate(
                                BuyNavigationPage.CheckoutPage(buyFlowPage.buyFlowType),
                            )
                        } else {
                            if (navigator.isForResult()) {
                                Analytics.logInfo { "finish for result" }
                                navigator.finishForResult(9887)
                            } else {
                                Analytics.logInfo { "addon added to cart" } // notify the activity that an addon has been added
                                activityEventSender.send(
                                    AddOnAddedToCartMessage(
                                        message = getString(
                                            R.string.addon_added_to_cart_msg
                                        )
                                    )
                                )

                                Analytics.logInfo { "navigate back" }
                                navigator.goBack()
                            }
                        }
                    } else {
                        Analytics.logInfo { "navigate to checkout" }
                        navigator.navigate(
                            BuyNavigationPage.CheckoutPage(buyFlowPage.buyFlowType),
                        )
                    }
                }

                is ProductDetailState.Error -> {
                    // Loading is hidden first so the spinner left up by Done does not stay visible
                    // behind the snackbar.
                    Analytics.logInfo { "ProductDetailState.Error" }; hideLoading();
                    showMessage(
                        currentState.message
                    )
                }

                is ProductDetailState.ComponentsUpdated -> {
                    // The log message is passed as a function object rather than a string, and the
                    // state's components are then handed to the adapter.
                    Logger2.logInfo(message = ComponentsUpdatedLog); componentsAdapter.setComponents(currentState.components)
                }

                is ProductDetailState.CtaButtonState -> {
                    Analytics.logInfo(message = CtaButtonStateLog)
                    val button = buyButton

                    button.text = currentState.buttonText

                    // A non-null productId makes the button fully opaque, and a click adds that
                    // product with the state's gift-card flag and quantity. When it is null, the
                    // run block dims the button to 0.65 but keeps it clickable, and a click sends
                    // InvalidSelection carrying the current variantSelection.
                    currentState.productId?.let { productIdSelected ->
                        button.alpha = 1F
                        // Each CtaButtonState installs a new listener over the previous one, so
                        // clicks use the values of the most recent state applied here.
                        button.setOnClickListener {
                            Analytics.logInfo { "CLICK: buyButton" }
                            stateMachine.handleAction(
                                CartAction.AddToCart(
                                    productId = productIdSelected,
                                    isGiftCard = currentState.isGiftCard,
                                    quantity = currentState.qty,
                                )
                            )
                        }
                    } ?: run {
                        button.setOnClickListener {
                            Analytics.logInfo { "CLICK: buyButton without selection" }
                            stateMachine.handleAction(
                                CartAction.InvalidSelection(
                                    variantSelection = currentState.variantSelection
                                )
                            )
                        }
                        button.alpha = 0.65F

                    }
                }
            }


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.logDebug()
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_toolbar_with_button, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logDebug()
        super.onViewCreated(view, savedInstanceState)
        if (showsBackButton()) {
            view
                .findViewById<Toolbar>(
                    R.id.toolbar
                )
                .setNavigationOnClickListener {
                    Analytics.logInfo {
                        "CLICK: toolbar"
                    }
                    navigator.goBack()
                }
        }

        // In add-on flows the toolbar title is left as it is.
        if (!buyFlowPage.isForAddons) {
            toolbarTitle.text = getString(
                R.string.product_details
            )
        }

        componentsRecyclerview
            .apply {

                adapter = componentsAdapter
            }

        // Sent every time the view is created, including when it is rebuilt from the back stack,
        // so the state machine receives a reset on each rebuild.
        stateMachine.handleAction(
            CartAction.CartReset
        )
    }

    private fun hideLoading() {
        Analytics.logDebug()
        // The safe call does nothing when the synthetic lookup returns no progressBar.
        progressBar?.visibility = View.GONE
    }

    private fun showLoading() {
        Analytics.logDebug()
        progressBar?.visibility = View.VISIBLE
    }

    private fun showMessage(message: String) {
        Analytics.logDebug { "message=$message" }
        // When coordinator is null, no snackbar is shown and the message is only logged.
        coordinator
            ?.let { coordinatorLayout ->
                Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
                    .showSnackbarWithMaxLines()
            }
    }

    companion object {
        fun newInstance(
            isSingleProductPurchase: Boolean,
            buyFlowPage: BuyNavigationPage,
            product: Product
        ): ProductDetailFragment {
            Analytics.logDebug()
            // These keys must match the lookups in the lazy properties. Product and
            // BuyNavigationPage are read back with getParcelable.
            return ProductDetailFragment().applyArguments(
                "PRODUCT_KEY" to product,
                "BUY_FLOW_INIT_STATE_KEY" to buyFlowPage,
                "IS_SINGLE_PRODUCT_PURCHASE_KEY" to isSingleProductPurchase,
            )
        }
    }
}
