/*
 * Turns paging requests for orders into UI states for an ActionObserver. submit takes a
 * LoadNextPage action, asks AccountRepository for the following page as a flow of ApiState values,
 * and maps each value to a ComponentsState. On success, OrderComponentsBuilder turns the orders
 * into list components with a divider after each order. An empty first page instead gets a single
 * "no orders" text. Only the newest fetch keeps reporting, because each request cancels the
 * previous collection job.
 */
package com.caldano.gritty.about

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.components3.DividerComponent
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2 as Analytics
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AllPurchasesStateMachine(
    private val coroutineScope: CoroutineScope,
    private val stateCallback: ActionObserver,
    private val accountRepository: AccountRepository,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val purchasesUtil: OrderComponentsBuilder
) {

    init {
        Analytics.logCreate()
    }

    /**
     * Null until the first fetch starts.
     */
    private var submitJob: Job? = null

    /**
     * Builds the list for one fetched page, where currentPage is the server's page number. Only an
     * empty page 1 gets the message; an empty later page yields an empty list. If every order on
     * page 1 is skipped as deferred, the result is also empty, not the message. For example, two
     * orders give order components, divider, order components, divider.
     */
    private fun createComponents(
        orders: List<Order>,
        currentPage: Int,
        orderStatus: OrderStatus?,
    ): List<Component> {
        Analytics.logDebug()
        if (orders.isEmpty() && currentPage == 1) {
            return listOf(
                TextComponent(
                    id = "Empty Orders",
                    content = resources.getString(R.string.no_orders_found)
                )
            )
        }

        val components = mutableListOf<Component>()
        orders.forEach { order ->
            // Deferred orders are not listed among completed orders.
            if ((orderStatus == OrderStatus.COMPLETED) && order.status == OrderStatus.DEFERRED) {
                // This skips only the current order; the rest of the list is still processed.
                return@forEach
            }

            components.addAll(purchasesUtil.buildComponents(order = order))
            components.add(DividerComponent(id = "Order Divider ${order.id}"))
        }
        Analytics.logInfo { "components=$components" }
        return components
    }

    fun submit(action: PagingAction) {
        Analytics.logDebug()
        when (action) {
            is PagingAction.LoadNextPage -> {
                Analytics.logInfo { "AllPurchasesAction.LoadNextPage" }
                // currentPage is the last loaded page, with 0 meaning none yet. So Empty is sent
                // only before the first fetch, and it is sent even when the maxPage check below
                // then stops the request.
                if (action.currentPage == 0) {
                    // First page
                    stateCallback.onActionEvent(ComponentsState.Empty)
                }

                // For example, currentPage 3 with maxPage 3 fetches nothing, while currentPage 2
                // requests page 3.
                if (action.currentPage >= action.maxPage) {
                    return
                }

                // createComponents still receives the action's own orderStatus, so COMPLETED keeps
                // driving the deferred filter there.
                val status = if (action.orderStatus == OrderStatus.COMPLETED) {
                    // Completed orders are fetched without a status filter.
                    null
                } else {
                    action.orderStatus
                }

                // Cancelling before reassigning stops an older page from emitting states after a
                // newer request.
                submitJob?.cancel()
                // onEach sits upstream of flowOn, so these callbacks run on the IO dispatcher.
                // launchIn ties the job's lifetime to coroutineScope.
                submitJob = accountRepository
                    .fetchOrders(
                        status = status,
                        page = action.currentPage + 1
                    ).onEach { orderState ->
                        Analytics.logInfo { "onEach: orderState=$orderState" }
                        when (orderState) {
                            is ApiState.Loading -> {
                                Analytics.logInfo { "ApiState.Loading" }
                                stateCallback.onActionEvent(ComponentsState.Loading)
                            }
                            is ApiState.Success -> {
                                Analytics.logInfo { "ApiState.Success" }
                                // Idle is sent first to end Loading, then the components follow.
                                stateCallback.onActionEvent(ComponentsState.Idle)

                                // The pagination values are reported as page and maxPage, which
                                // are the fields LoadNextPage compares above.
                                val (pagination, orders) = orderState.model
                                val components = createComponents(
                                    orders = orders,
                                    currentPage = pagination.page,
                                    orderStatus = action.orderStatus
                                )
                                stateCallback.onActionEvent(
                                    ComponentsState.ComponentsUpdated(
                                        components = components,
                                        page = pagination.page,
                                        maxPage = pagination.pages
                                    )
                                )
                            }
                            is ApiState.Error -> {
                                Analytics.logInfo { "ApiState.Error" }
                                stateCallback.onActionEvent(ComponentsState.Idle)

                                // localizedMessage may be null, so the throwable's text is used then.
                                val message = orderState.throwable.localizedMessage
                                    ?: orderState.throwable.toString()
                                // The observer receives Idle, then Failure, then Reset, in that
                                // order.
                                stateCallback.onActionEvent(ComponentsState.Failure(message = message))
                                // Now, reset the failure
                                stateCallback.onActionEvent(ComponentsState.Reset)
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }
        }
    }
}
