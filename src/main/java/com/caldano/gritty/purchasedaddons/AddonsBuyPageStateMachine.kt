/*
 * Runs the add-ons buy page as a Store that turns actions into rendered states. An initial View
 * action combines the repository's product-section and cart flows into one API state. That state
 * renders a loading message, an error message, or a component list followed by the cart icon
 * state. The success path also waits for the tenant config, which decides the header text. From
 * construction on, matching activity messages are rendered as text, and CartTapped either
 * navigates to checkout or shows a no-items message. All output goes through stateCallback, and
 * submitJob holds the single live load collection.
 */
package com.caldano.gritty.purchasedaddons

import android.content.res.Resources
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.api.CombinedApiState
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.ui.buy.BuyAction3 as BuyAction
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.components.AddonComponent
import com.caldano.gritty.components.DialogSelectionState
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AddOnAddedToCartMessage
import com.caldano.gritty.ui.util.AddonsFlowSucceededMessage
import com.caldano.gritty.ui.util.ComponentsUpdated
import com.caldano.gritty.ui.util.EmptyState
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Store
import com.caldano.gritty.ui.util.Message as TextMessage
import com.caldano.gritty.ui.util.UnitState
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.util.logging.Logger2 as CommunicationLogger

class AddonsBuyPageStateMachine(
    override val stateCallback: StateRenderer<AddonsBuyPageState>,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val addonProductRepository: AddonProductRepositoryImpl,
    private val resources: Resources,
    private val locationId: String,
    private val reservationId: String,
    private val navigator: Navigator,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: MessageSource<LabeledBase>
): Store<AddonsBuyPageAction, AddonsBuyPageState>() {

    /**
     * Holds the collection started by the most recent initial View action. It is cancelled before
     * a new one starts, so repeated View actions never leave two collectors rendering interleaved
     * states.
     */
    private var submitJob: Job? = null

    init {
        Logger2.logCreate()
        // This subscription is launched once at construction and lives as long as coroutineScope.
        // It is not tracked by submitJob, so reloading the page does not cancel it.
        activityEventReceiver
            .messages
            .filter {
                CommunicationLogger.logInfo { "filter: ActivityEvent=$it" }
                // Only these two message types pass. Any other LabeledBase is logged here and
                // dropped.
                it is AddOnAddedToCartMessage || it is AddonsFlowSucceededMessage
            }
            .onEach {
                CommunicationLogger.logInfo {
                    "onEach: stateCallback.state = AddonsBuyPageState.View(Message(${it.label}))"
                }
                // The passing message's label becomes the page's text message, independent of
                // whatever the load flow last rendered.
                stateCallback.render(AddonsBuyPageState.ViewState(message = TextMessage(it.label)))
            }
            .launchIn(coroutineScope)
    }

    /**
     * Builds a flat, ordered list: a top spacer and the page header, then for each section a title
     * with a bottom spacer and one unselected AddonComponent plus divider per product. Example:
     * sections with 2 and 1 products give 2 + (2 + 4) + (3 + 2) = 13 components. An empty addons
     * list yields just the spacer and header.
     */
    private fun buildComponents(
        addons: List<ProductSection>,
        deferredOffset: Int?
    ): List<Component> {
        CommunicationLogger.logDebug()
        val components: MutableList<Component> = mutableListOf()

        components += SpacerComponent(
            id = "Purchased Add-Ons Header Top Padding",
            heightDp = 8,
            color = ColorValue.ResColor(R.color.space_gray)
        )

        // A non-null deferredOffset is formatted into the deferred header text. A null offset
        // takes the outer fallback to the plain purchased add-ons header.
        val header = deferredOffset?.let {
            resources.getString(R.string.deferred_purchased_addons_header_msg, it)
                ?: resources.getString(R.string.purchased_add_ons_header_msg)
        } ?: resources.getString(R.string.purchased_add_ons_header_msg)

        // Purchased Add-Ons Header
        components += TextComponent(
            id = "Purchased Add-Ons Header",
            text = header,
            verticalPadding = 8
        )

        // The index check skips the separating spacer for the first section, so it sits directly
        // under the page header.
        addons.forEachIndexed { index, productSection ->

            if(index != 0) {
                components += SpacerComponent(
                    id = "Add-On Section: ${productSection.id} Top Padding",
                    heightDp = 8,
                    color = ColorValue.ResColor(R.color.space_gray)
                )
            }

            // Add-on section header -----------------------------------------------------------------
            components += TextComponent(
                id = "Add-On Section: ${productSection.id}",
                text = productSection.name
                    ?: resources.getString(R.string.product_details),
                verticalPadding = 8,
                textStyle = R.style.Header4
            )

            components += SpacerComponent(
                id = "Add-On Section: ${productSection.id} Bottom Padding",
                heightDp = 4,
                color = ColorValue.ResColor(R.color.space_gray)
            )

            // Add-ons in the section
            productSection.products.forEach { product ->
               components += AddonComponent(
                    product,
                    DialogSelectionState.UnselectedState,
                    locationId,
                    reservationId
                )
                // A divider follows every product, including the last one in a section.
                components += DividerComponent(
                    id = "Add-On Divider: ${product.id}",
                    startPaddingDp = 16,
                    endPaddingDp = 16,
                    dividerColor = ColorValue.ResColor(R.color.lt_divider_gray)
                )
            }
        }
        CommunicationLogger.logInfo { "components=$components" }
        return components
    }

    override fun handleAction(action: AddonsBuyPageAction) {
        CommunicationLogger.logDebug()
        when (action) {
            is AddonsBuyPageAction.View -> {
                // Only a UnitState view action starts loading. Any other View action falls through
                // without rendering anything.
                if (action.viewAction == UnitState) {

                    CommunicationLogger.logInfo { "AddonsBuyPageAction.View -> Init" }
                    submitJob?.cancel()
                    // The transform runs once per emission of either repository flow, so a cart
                    // change re-renders the whole page and the cart icon. flowOn moves this
                    // upstream work, renders included, onto the IO dispatcher.
                    submitJob = combine(
                        addonProductRepository.getProductSections(),
                        addonProductRepository.getCart(),
                    ) { addons, cart ->
                        CommunicationLogger.logInfo { "combine/transform addons=$addons, cart=$cart" }
                        // The branch is chosen from the single combined state, not from addons or
                        // cart separately.
                        when (
                            val state = CombinedApiState.combineStates(
                                listOf(addons, cart)
                            )
                        ) {
                            is ApiState.Loading -> {
                                CommunicationLogger.logInfo { "ApiState.Loading" }
                                stateCallback.render(
                                    AddonsBuyPageState.ViewState(
                                        message = ReadyState
                                    )
                                )
                            }
                            is ApiState.Error -> {
                                // EmptyState is rendered before the error text, the same
                                // reset-then-show order the success branch uses.
                                CommunicationLogger.logInfo { "ApiState.Error" }
                                stateCallback.render(
                                    AddonsBuyPageState.ViewState(
                                        message = EmptyState
                                    )
                                )
                                stateCallback.render(
                                    AddonsBuyPageState.ViewState(
                                        message = TextMessage(state.throwable.localizedMessage)
                                    )
                                )
                            }
                            is ApiState.Success -> {
                                CommunicationLogger.logInfo { "ApiState.Success" }

                                // The code suspends until the tenant config flow emits its first
                                // non-Loading state. first throws if the flow completes without
                                // one. Because this sits inside the combine transform, the config
                                // is read again on every emission. A null model leaves the offset
                                // null, which selects the default header.
                                val deferredOffset: Int?
                                tenantRepository
                                    .getTenantConfig()
                                    .first { it !is ApiState.Loading }
                                    .model
                                    .let { deferredOffset = it?.deferredOrdersTimeOffset }

                                // Message is reset/cleared
                                stateCallback.render(
                                    AddonsBuyPageState.ViewState(
                                        message = EmptyState
                                    )
                                )

                                // Generate components
                                stateCallback.render(
                                    AddonsBuyPageState.ViewState(
                                        message = ComponentsUpdated(
                                            buildComponents(
                                                addons = addons.model!!,
                                                deferredOffset = deferredOffset
                                            )
                                        )
                                    )
                                )

                                // Setup cart icon
                                val cartIsEmpty = cart.model!!.lineItems.isEmpty()
                                // An empty lineItems list selects the empty-cart icon. The same
                                // flag travels in CartState so a later CartTapped can decide
                                // whether checkout is allowed.
                                val cartIcon =
                                    if (cartIsEmpty) R.drawable.ic_cart_empty else R.drawable.ic_cart
                                stateCallback.render(
                                    AddonsBuyPageState.CartState(cartIcon, cartIsEmpty)
                                )
                            }
                        }

                    }
                        .flowOn(dispatcher.ioDispatcher)
                        .launchIn(coroutineScope)
                }
            }
            is AddonsBuyPageAction.CartTapped -> {
                CommunicationLogger.logInfo { "AddonsBuyPageAction.View -> AddonsBuyPageAction.CartTapped" }
                // The decision uses the isCartEmpty value carried by the action, not a fresh cart
                // read. It reflects whatever the caller passed, typically the last rendered
                // CartState.
                if (!action.isCartEmpty) {

                    CommunicationLogger.logInfo { "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage(BuyFlowType.AddOns($reservationId, $locationId))" }
                    // Checkout opens with the add-ons buy action for this page's reservation and
                    // location.
                    navigator.navigate(
                        BuyNavigationPage.CheckoutPage(
                            BuyAction.AddOns(reservationId, locationId)
                        )
                    )
                } else {
                    // An empty cart does not navigate. It renders a text message instead,
                    // replacing the current one.
                    val message = resources.getString(R.string.no_cart_items_msg)
                    stateCallback.render(AddonsBuyPageState.ViewState(message = TextMessage(message)))
                }
            }
        }
    }
}
