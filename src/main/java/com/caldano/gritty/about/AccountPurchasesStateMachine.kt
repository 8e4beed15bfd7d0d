/*
 * Turns the account's pending and completed orders into a list of UI components for a purchases
 * screen, reports loading, result and error states to a listener, and opens a full order list when
 * a clickable section header is tapped. When the object is built, it starts listening for row
 * clicks in the given scope. Each onAction(Init) cancels any running fetch and starts a new one.
 * That fetch combines two order flows, maps their combined ApiState onto ComponentsState2
 * callbacks, and calls buildComponents on success. The header ids in the companion object link the
 * built components to the click handling.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.api.combineStates
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components2.DualTextComponent
import com.caldano.gritty.components2.Icon
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Every flow this class collects runs in coroutineScope, so cancelling that scope stops both the
 * click subscription and any running fetch. rowLabelEventReceiver is only read during init and is
 * not stored.
 */
class AccountPurchasesStateMachine(
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ComponentsStateListener,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val purchasesUtil: OrderComponentsBuilder,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    rowLabelEventReceiver: MessageSource<RowLabelSelected>
) {
    companion object {
        /**
         * These ids are given to the section header components in buildComponents and matched
         * again in init. Changing one side without the other would stop the header click from
         * navigating.
         */
        const val PENDING_PURCHASES_HEADER_ID = "AccountPurchasesStateMachine_PENDING_PURCHASES_HEADER_ID"
        const val COMPLETED_PURCHASES_HEADER_ID = "AccountPurchasesStateMachine_COMPLETED_PURCHASES_HEADER_ID"
    }

    /**
     * Holds the collection started by the latest Init, so a repeated Init can cancel it. It stays
     * null until the first Init.
     */
    private var job: Job? = null

    init {
        Logger2.logCreate()

        // Events with any other id fall through the when with no effect. The subscription lasts as
        // long as coroutineScope.
        rowLabelEventReceiver.messages.onEach {
            Logger2.logInfo { "onEach: rowLabelEventReceiver RowLabelEventRelay.RowLabelSelected=$it" }
            when (it.id) {
                PENDING_PURCHASES_HEADER_ID -> {
                    Logger2.logInfo { "PENDING_PURCHASES_HEADER_ID" }
                    eventAnalytics.trackViewed(ViewEvent.ACCOUNT_PENDING_PURCHASES_VIEWED)
                    Logger2.logInfo { "navigator.push(AllPurchasesFragment)" }
                    // The pending list is opened with OrderStatus.DEFERRED, the same status used
                    // to fetch pending orders in onAction.
                    navigator.push(AllPurchasesFragment.newInstance(resources.getString(R.string.pending_purchases), OrderStatus.DEFERRED))
                }
                COMPLETED_PURCHASES_HEADER_ID -> {
                    Logger2.logInfo { "COMPLETED_PURCHASES_HEADER_ID" }
                    eventAnalytics.trackViewed(ViewEvent.ACCOUNT_COMPLETED_PURCHASES_VIEWED)
                    Logger2.logInfo { "navigator.push(AllPurchasesFragment)" }
                    navigator.push(AllPurchasesFragment.newInstance(resources.getString(R.string.completed_purchases), OrderStatus.COMPLETED))
                }
            }
        }.launchIn(coroutineScope)
    }

    // Shows at most two orders per section; with more than two, the header links to the full list.
    private fun buildComponents(pendingOrders: List<Order>, completedOrders: List<Order>): List<Component> {
        Logger2.logDebug()
        val components = arrayListOf<Component>()

        // With five pending orders, the header is a clickable two-part row titled with the count 5
        // and a view-all label, and only the first two orders are drawn below it. With two or
        // fewer orders, a plain title is shown and every order appears.
        if (pendingOrders.size > 2) {
            val title = resources.getString(R.string.pending_with_count, pendingOrders.size)
            val buttonText = resources.getString(R.string.view_all)
            val buttonIcon = Icon(R.drawable.ic_chevron)
            components += DualTextComponent(
                id = PENDING_PURCHASES_HEADER_ID,
                textLeft = title,
                textRight = buttonText,
                marginTop = 16,
                rightIcon = buttonIcon,
                leftStyle = R.style.Header4,
                rightStyle = R.style.Subtitle3,
                isClickable = true
            )
        } else {
            components += TextComponent(
                id = PENDING_PURCHASES_HEADER_ID,
                text = resources.getString(R.string.pending),
                marginTop = 16,
                style = R.style.Header4
            )
        }

        // If there are no pending orders, a single body-text message replaces the order cards.
        // This way the section always has its header and at least one row.
        if (pendingOrders.isNotEmpty()) {
            pendingOrders.take(2).forEach {
                // Each card starts with a divider whose id includes the order's id, so dividers
                // for different orders get different ids.
                components += DividerComponent("Pending Order Card Top Divider: ${it.id}")
                components.addAll(purchasesUtil.buildComponents(it))
            }
        } else {
            components += TextComponent(
                id = "No Pending Purchases title",
                text = resources.getString(R.string.there_are_no_purchases_pending),
                marginTop = 8,
                style = R.style.Body1
            )
        }

        // The completed fetch sets no status filter, so DEFERRED orders are dropped here. The
        // count and cards then use only the remaining orders. For example, four fetched orders
        // with two DEFERRED leave two, which gives the plain header and both cards.
        val filteredCompletedOrders = completedOrders.filter {
            Logger2.logInfo { "filter: Order=$it" }
            it.status != OrderStatus.DEFERRED
        }

        if (filteredCompletedOrders.size > 2) {
            val title = resources.getString(R.string.completed_with_count, filteredCompletedOrders.size)
            val buttonText = resources.getString(R.string.view_all)
            val buttonIcon = Icon(R.drawable.ic_chevron)
            components += DualTextComponent(
                id = COMPLETED_PURCHASES_HEADER_ID,
                textLeft = title,
                textRight = buttonText,
                marginTop = 16,
                rightIcon = buttonIcon,
                leftStyle = R.style.Header4,
                rightStyle = R.style.Subtitle3,
                isClickable = true
            )
        } else {
            components += TextComponent(
                id = COMPLETED_PURCHASES_HEADER_ID,
                text = resources.getString(R.string.completed),
                marginTop = 16,
                style = R.style.Header4
            )
        }

        if (filteredCompletedOrders.isNotEmpty()) {
            filteredCompletedOrders.take(2).forEach {
                components += DividerComponent("Completed Order Card Top Divider: ${it.id}")
                components.addAll(purchasesUtil.buildComponents(it))
            }
        } else {
            components += TextComponent(
                id = "No Completed Purchases title",
                text = resources.getString(R.string.no_purchase_has_been_made),
                marginTop = 8,
                style = R.style.Body1
            )
        }

        Logger2.logInfo { "components=$components" }
        return components
    }

    fun onAction(action: AccountPurchasesAction) {
        Logger2.logDebug()

        when (action) {
            AccountPurchasesAction.Init -> {
                Logger2.logInfo { "AccountPurchasesAction.Init" }
                // Without this cancel, an earlier collection could keep pushing states alongside
                // the new one.
                job?.cancel()

                // Both requests are capped at 100 orders. combine waits until each flow has
                // emitted once, then reruns the block whenever either flow emits. The flowOn below
                // moves the fetches, this block, buildComponents and the listener calls onto the
                // IO dispatcher.
                job = combine(
                    accountRepository.fetchOrders(status = OrderStatus.DEFERRED, pageSize = 100),
                    accountRepository.fetchOrders(pageSize = 100)
                ) { pendingOrders, completedOrders ->
                    Logger2.logInfo { "combine/transform: pendingOrders=$pendingOrders, completedOrders=$completedOrders" }

                    // The branch depends only on the merged state. The Success branch assumes each
                    // state's model is non-null and that its second element holds the order list.
                    when (val combinedApiState = combineStates(listOf(pendingOrders, completedOrders))) {
                        is ApiState.Loading -> {
                            Logger2.logInfo { "ApiState.Loading" }
                            // While either request is still loading, the listener is set to Idle.
                            stateCallback.onComponentsState(ComponentsState2.Idle)
                        }
                        is ApiState.Success -> {
                            Logger2.logInfo { "ApiState.Success" }
                            // Done is sent before ComponentsUpdated, so the listener always sees
                            // the end of loading first and the new components second.
                            stateCallback.onComponentsState(ComponentsState2.Done)
                            val components: List<Component> = buildComponents(
                                pendingOrders = pendingOrders.model!!.second,
                                completedOrders = completedOrders.model!!.second
                            )
                            stateCallback.onComponentsState(ComponentsState2.ComponentsUpdated(components))
                        }
                        is ApiState.Error -> {
                            Logger2.logInfo { "ApiState.Error" }
                            stateCallback.onComponentsState(ComponentsState2.Done)
                            // A throwable with no localized message produces an empty message
                            // rather than a null one.
                            stateCallback.onComponentsState(ComponentsState2.Message2(combinedApiState.throwable.localizedMessage.orEmpty()))
                        }
                    }
                }.onEach {
                    // This logging is the only downstream work. All state delivery happens inside
                    // the combine block above.
                    Logger2.logInfo { "onEach: $it" }
                }.flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }
}

/**
 * A section header in this screen's terms: a left title and a right "view all" text with its icon,
 * whose top margin becomes the row's vertical padding.
 */
private fun DualTextComponent(
    id: String,
    textLeft: String,
    textRight: String,
    marginTop: Int,
    rightIcon: Icon,
    leftStyle: Int,
    rightStyle: Int,
    isClickable: Boolean
) = DualTextComponent(
    id = id,
    leadingLabel = textLeft,
    trailingLabel = textRight,
    verticalPadding = marginTop,
    trailingIcon = rightIcon,
    leadingTextStyle = leftStyle,
    trailingTextStyle = rightStyle,
    isClickable = isClickable
)

/**
 * A text row whose top margin becomes its vertical padding.
 */
private fun TextComponent(id: String, text: String, marginTop: Int, style: Int) =
    TextComponent(id = id, content = text, verticalPadding = marginTop, textStyle = style)
