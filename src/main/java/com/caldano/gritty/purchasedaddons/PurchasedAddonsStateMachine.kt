/*
 * Drives a screen that lists purchased add-on orders. It turns fetched orders into a flat list of
 * UI components, asks the user to confirm a cancel, and reacts to refresh and success events.
 * Construction wires two event streams. Activity events that carry a success message are shown as
 * text. Row-label taps whose ids start with the cancel prefix raise an alert and then call
 * cancelOrder. A View action carrying UnitState starts a collector that refetches orders on each
 * refresh event, and a successful cancel sends REFRESHING to that same relay, which closes the
 * loop. All output reaches the UI through stateCallback.render.
 */
package com.caldano.gritty.purchasedaddons

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.display.commaPrependedDisplayAttributes
import com.caldano.gritty.display.orderQuantity
import com.caldano.gritty.analytics.AnalyticsData
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.about.OrderComponentsBuilder
import com.caldano.gritty.components.ButtonComponent
import com.caldano.gritty.components.ButtonStyle
import com.caldano.gritty.components2.ColorValue
import com.caldano.gritty.components2.DualTextComponent
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components3.SpacerComponent
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState.AddonsCountUpdated
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState.View as ViewStateUpdated
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AddonsFlowSucceededMessage
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.ComponentsUpdated
import com.caldano.gritty.ui.util.EmptyState
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.ScreenLoadState
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.Store
import com.caldano.gritty.ui.util.Message as TextMessage
import com.caldano.gritty.ui.util.UnitState
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.formatCurrency
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.util.toLocalizedMediumDate
import com.caldano.sofit305.R
import lib.components.adapter.Component
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Store subclass whose handleAction receives ToolbarAction values and whose output is
 * PurchasedAddonsState values rendered through stateCallback. The two event sources are used only
 * in init and are not kept as fields.
 */
class PurchasedAddonsStateMachine(
    override val stateCallback: StateRenderer<PurchasedAddonsState>,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val resources: Resources,
    private val purchasesUtil: OrderComponentsBuilder,
    rowLabelEventReceiver: MessageSource<RowLabelSelected>,
    private val alertManager: AlertPresenter,
    private val refreshEventRelay: LoadStateEventHolder,
    private val navigator: Navigator,
    private val locationId: String,
    private val reservationId: String,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: MessageSource<LabeledBase>
) : Store<ToolbarAction, PurchasedAddonsState>() {
    /**
     * Holds the refresh collector started by the latest UnitState View action. It is cancelled
     * before being replaced, so at most one collector started here is active at a time.
     */
    private var activeSubmitJob: Job? = null

    init {
        Logger2.logCreate()
        // Runs for the lifetime of coroutineScope. Events that are not AddonsFlowSucceededMessage
        // are dropped, and each remaining event's label is rendered as a text message.
        activityEventReceiver
            .messages
            .filter { message ->
                Logger2.logInfo{"filter: ActivityEvent=$message"}
                message is AddonsFlowSucceededMessage
            }
            .onEach {
                Logger2.logInfo{"onEach: stateCallback.state = PurchasedAddonsState.View(Message(${it.label}))"}
                stateCallback.render(ViewStateUpdated(TextMessage(it.label)))
            }
            .launchIn(coroutineScope)

        // Only ids beginning with "Cancel Order: " are acted on, which is the id format
        // createComponents gives each cancel button. Every other row tap is only logged.
        rowLabelEventReceiver.messages.onEach { rowLabel ->
            Logger2.logInfo{"onEach: RwoLabelEventRelay.RowLabelSelected=$rowLabel"}
            if (rowLabel.id.startsWith("Cancel Order: ")) {
                Logger2.logInfo{"id.startsWith(CANCEL_ORDER_ID_PREFIX) - show Alert"}
                // The arguments are the title, the message, the yes label, a block and the no
                // label. The cancel work lives only in the block that follows the yes label, and
                // nothing is passed for the no label.
                alertManager.showAlert(
                    resources.getString(R.string.cancel_add_on_order),
                    resources.getString(R.string.cancel_add_on_order_msg),
                    resources.getString(R.string.yes),
                    {
                        // Skip the 14-character "Cancel Order: " prefix to get the order id
                        val orderId = rowLabel.id.drop(14)
                        // The tap is recorded before the cancel request starts, so it is logged
                        // whether or not the cancel later fails.
                        eventAnalytics.userTapped(
                            TapEvent.ADDONS_CANCEL_ORDER_TAPPED,
                            AnalyticsData("order_id", orderId)
                        )
                        // The cancel flow is collected on the IO dispatcher, and each emitted
                        // ApiState is rendered as it arrives.
                        accountRepository
                            .cancelOrder(orderId)
                            .onEach { cancelCompletion ->
                                Logger2.logInfo{"onEach: cancelCompletion=$cancelCompletion"}
                                when (cancelCompletion) {
                                    is ApiState.Loading -> {
                                        Logger2.logInfo{"ApiState.Loading"}
                                        // While the cancel request is loading, ReadyState is
                                        // rendered, the same choice the order-fetch path makes for
                                        // Loading.
                                        stateCallback.render(ViewStateUpdated(ReadyState))
                                    }
                                    is ApiState.Success -> {
                                        Logger2.logInfo{"ApiState.Success - postEvent RefeeshEvent.REFRESHING"}
                                        // EmptyState is rendered before the refresh is requested.
                                        // The REFRESHING event only causes a refetch once
                                        // handleAction has started the relay collector.
                                        stateCallback.render(ViewStateUpdated(EmptyState))
                                        refreshEventRelay.send(ScreenLoadState.REFRESHING)
                                    }
                                    is ApiState.Error -> {
                                        Logger2.logInfo{"ApiState.Error"}
                                        // On error, EmptyState is rendered first and the
                                        // throwable's localized message follows as a second,
                                        // separate render.
                                        stateCallback.render(ViewStateUpdated(EmptyState))
                                        stateCallback.render(
                                            ViewStateUpdated(
                                                TextMessage(
                                                    cancelCompletion
                                                        .throwable
                                                        .localizedMessage
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            .flowOn(dispatcher.ioDispatcher())
                            .launchIn(coroutineScope)
                    },
                    resources.getString(R.string.no)
                )
            }
        }.flowOn(dispatcher.computationDispatcher()).launchIn(coroutineScope)
    }

    /**
     * Builds the screen's component list in display order. When isHistory is false, the list opens
     * with a header. Each order adds an order header, three components per order line, a cancel
     * button with a spacer when isHistory is false, and a divider. For example, two orders with
     * one line each give 1 + 2 × (1 + 3 + 2 + 1) = 15 components when isHistory is false, and 2 ×
     * (1 + 3 + 1) = 10 when it is true.
     */
    private fun createComponents(
        orders: List<Order>,
        deferredPurchaseTimeOffset: Int?,
        isHistory: Boolean
    ): List<Component> {
        Logger2.logMethod()
        val components = mutableListOf<Component>()

        // A non-null deferredPurchaseTimeOffset selects the deferred header string, formatted with
        // that offset. A null offset falls back to the plain purchased header.
        if (!isHistory) {
            val header =
                deferredPurchaseTimeOffset
                    ?.let { resources.getString(R.string.deferred_purchased_addons_header_msg, it) }
                    ?: resources.getString(R.string.purchased_add_ons_header_msg)

            components.add(
                TextComponent(
                    componentId = "Purchased Add-Ons Header",
                    content = header,
                    verticalPadding = 16,
                )
            )
        }

        orders.forEach { order ->
            Logger2.logInfo{"order=$order"}
            // The status label, the order string and the placed date are each uppercased in the
            // default locale, then joined as "<status> <order> - <date>".
            val orderStatusLabel =
                purchasesUtil
                    .getStatusLabel(order)
                    .uppercase(Locale.getDefault())
            val orderLabel = resources.getString(R.string.order).uppercase(Locale.getDefault())
            val orderDate = order.placedDatetime.toLocalizedMediumDate().uppercase(Locale.getDefault())
            val orderHeader = "$orderStatusLabel $orderLabel - $orderDate"

            // Component ids embed the order or line id, so each order's components stay distinct
            // from every other order's.
            components.add(
                TextComponent(
                    componentId = "Add-Ons Order Header: ${order.id}",
                    content = orderHeader,
                    verticalPadding = 12,
                    backgroundColorId = ColorValue.ResColor(android.R.color.white),
                    textStyle = R.style.Caption
                )
            )

            order.orderLines.forEach { orderLine ->
                components.add(
                    DualTextComponent(
                        leadingLabel = orderLine.productName,
                        trailingLabel = orderLine.total.toDoubleOrNull()
                            ?.formatCurrency(order.currency) ?: "",
                        id = "Order Line Title: ${orderLine.id}",
                        leadingTextStyle = R.style.Subtitle1,
                        trailingTextStyle = R.style.Body2,
                        backgroundColorId = ColorValue.ResColor(android.R.color.white),
                        isClickable = false,
                    )
                )

                // The content is "Qty: " plus the quantity, followed directly by the string
                // returned by commaPrependedDisplayAttributes for that line.
                components.add(
                    TextComponent(
                        componentId = "Order QTY & Line Variants: ${orderLine.id}",
                        content = "Qty: ${orderLine.quantity}${orderLine.commaPrependedDisplayAttributes()}",
                        textColorId = ColorValue.ResColor(R.color.secondary_gray),
                        backgroundColorId = ColorValue.ResColor(android.R.color.white)
                    )
                )

                components.add(
                    SpacerComponent(
                        id = "Order Line Bottom Padding: ${orderLine.id}",
                        dpHeight = 20,
                        colorResId = ColorValue.ResColor(android.R.color.white)
                    )
                )
            }

            // Cancel controls appear only when isHistory is false. The button id "Cancel Order:
            // <order id>" must keep the exact prefix that init checks and strips, or the cancel
            // tap stops resolving to an order.
            if (!isHistory) {
                components.add(
                    ButtonComponent(
                        id = "Cancel Order: ${order.id}",
                        label = resources.getString(R.string.cancel_order),
                        rightPadding = 100,
                        buttonStyle = ButtonStyle.GRAY,
                    )
                )

                components.add(
                    SpacerComponent(
                        id = "Cancel Button Bottom Padding: ${order.id}",
                        dpHeight = 20,
                        colorResId = ColorValue.ResColor(android.R.color.white)
                    )
                )
            }

            components.add(
                DividerComponent(
                    id = "Order Divider: ${order.id}",
                    startPaddingDp = 16,
                    endPaddingDp = 16,
                )
            )
        }
        Logger2.logInfo { "components=$components" }
        return components
    }

    /**
     * For a View action, only a UnitState viewAction does anything, and other view actions are
     * ignored. Dismiss opens the buy flow.
     */
    override fun handleAction(action: ToolbarAction) {
        Logger2.logMethod()

        when (action) {
            is ToolbarAction.View -> {
                Logger2.logInfo{"PurchasedAddonsAction.View reservationId=$reservationId"}
                when (action.viewAction) {
                    is UnitState -> {
                        Logger2.logInfo{"Init"}
                        // Cancelling first keeps repeated UnitState actions from stacking several
                        // collectors on the same relay.
                        activeSubmitJob?.cancel()
                        activeSubmitJob =
                            refreshEventRelay
                                .messages
                                .flatMapLatest { refreshEvent ->
                                    Logger2.logInfo{"flatMapLatest: RefreshEvent=$refreshEvent"}
                                    accountRepository.fetchOrders(reservationId = reservationId, pageSize = 100)
                                }
                                .onEach { apiState ->
                                    Logger2.logInfo{"onEach: apiState=$apiState"}
                                    when(apiState) {
                                        is ApiState.Loading -> {
                                            Logger2.logInfo{"ApiState.Loading"}
                                            stateCallback.render(ViewStateUpdated(ReadyState))
                                        }
                                        is ApiState.Success -> {
                                            Logger2.logInfo{"ApiState.Success"}
                                            // The order list is the second element of the success
                                            // model's pair, and the first element is not used
                                            // here.
                                            val orders = apiState.model.second
                                            // An empty result navigates back instead of rendering
                                            // a list, so the count and components are not updated
                                            // in that case.
                                            if (orders.isEmpty()) {
                                                Logger2.logInfo{"navigator.navigateBack"}
                                                navigator.navigateBack()
                                            } else {
                                                // This suspends until the tenant config emits a
                                                // value that is not Loading. A null model or a null
                                                // offset both lead to the plain header in
                                                // createComponents.
                                                val deferredPurchaseTimeOffset =
                                                    tenantRepository
                                                        .getTenantConfig()
                                                        .first { tenantConfigCompletion ->
                                                            tenantConfigCompletion !is ApiState.Loading
                                                        }
                                                        .model
                                                        ?.deferredOrdersTimeOffset
                                                // The render order is EmptyState, then the new
                                                // components, then the order count from
                                                // orderQuantity.
                                                stateCallback.render(ViewStateUpdated(EmptyState))
                                                stateCallback.render(
                                                    ViewStateUpdated(
                                                        ComponentsUpdated(
                                                            createComponents(
                                                                orders,
                                                                deferredPurchaseTimeOffset,
                                                                action.isHistory
                                                            )
                                                        )
                                                    )
                                                )
                                                stateCallback.render(
                                                    AddonsCountUpdated(orders.orderQuantity())
                                                )
                                            }
                                        }
                                        is ApiState.Error -> {
                                            // The fetch error is handled the same way as the
                                            // cancel error: EmptyState first, then the throwable's
                                            // localized message as text.
                                            Logger2.logInfo{"ApiState.Error"}
                                            stateCallback.render(ViewStateUpdated(EmptyState))
                                            stateCallback.render(
                                                ViewStateUpdated(
                                                    TextMessage(
                                                        apiState.throwable.localizedMessage
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                                .flowOn(dispatcher.ioDispatcher())
                                .launchIn(coroutineScope)
                    }
                    else -> Unit
                }
            }
            // Dismiss starts the buy flow at the add-ons page for this reservation and location.
            ToolbarAction.Dismiss -> {
                Logger2.logInfo{"PurchasedAddonsAction.BuyAnother - navigator.startBuyFlowAt(BuyFlowPage.AddOnsPage($reservationId, $locationId)"}
                navigator.startBuyFlowAt(
                    BuyNavigationPage.AddOnsPage(
                        reservationId,
                        locationId
                    )
                )
            }
        }
    }
}
