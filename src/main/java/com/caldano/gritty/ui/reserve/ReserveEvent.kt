/*
 * Shows what the reserve confirmation holds and keeps it up to date. Each load first sends the
 * reservation's calendar item, then combines the reservation's add-ons with the product sections
 * and pushes one component list (header, add-on rows, suggested add-ons) through the
 * ReservationEventListener. Two message sources feed back in: activity events reload the list
 * after an optional message, and row taps open the add-ons shop. Nothing loads on construction, so
 * submit(INIT) must be called before anything is shown.
 */
package com.caldano.gritty.ui.reserve

import android.app.Activity
import android.content.res.Resources
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.TenantConfigLoader
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.components2.TextComponent
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.display.displayDateAndStartTimeWithTimeZone
import com.caldano.gritty.display.toReservationCalendarItem
import com.caldano.gritty.repository.AccountRepository
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.buy.BuyNavigationPage
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lib.components.adapter.Component
import com.caldano.gritty.ui.reserve.ReservationCalendarState as ReserveConfirmationState

/**
 * Drives the reserve confirmation: the reservation's title and class, its add-ons (a row opening
 * the add-ons shop) and up to three suggested add-ons, the calendar entry, and "book another",
 * which ends the reserve flow with RESULT_OK so the schedule reloads.
 */
class ReserveEvent(
    private val dispatcher: DispatcherProvider,
    private val reservation: Reservation,
    private val coroutineScope: CoroutineScope,
    private val accountRepository: AccountRepository,
    private val eventAnalytics: EventAnalytics,
    private val reserveComponentFactory: ReserveComponentFactory,
    private val stateCallback: ReservationEventListener,
    private val resources: Resources,
    private val alertManager: AlertPresenter,
    private val navigator: Navigator,
    private val themePersistence: ThemeStore,
    private val addonProductRepository: AddonProductRepositoryImpl,
    private val tenantConfigLoader: TenantConfigLoader,
    activityEventReceiver: MessageSource<LabeledBase>,
    rowSelectedEventReceiver: MessageSource<RowLabelSelected>
) {
    /**
     * The running add-ons collection. Each load cancels it first so an older combine can no longer
     * push stale components.
     */
    private var loadJob: Job? = null

    init {
        Logger2.logCreate()
        // Add-ons bought or put in the cart come back as activity events: they are told and the
        // add-ons reloaded.
        activityEventReceiver.messages.onEach { event ->
            Logger2.logInfo { "onEach: LabeledBase=$event" }
            // A null or blank label sends no message, but the add-ons still reload.
            if (!event.label.isNullOrBlank()) {
                stateCallback.onEvent(ReserveConfirmationState.MessageState(event.label))
            }
            load()
        }.launchIn(coroutineScope)
        // The add-ons row opens the add-ons shop of this reservation.
        rowSelectedEventReceiver.messages.onEach { row ->
            Logger2.logInfo { "onEach: RowLabelSelected=$row" }
            // A class without a location gives no shop page, so the tap then does nothing.
            reservation.scheduledClass.location?.let { location ->
                navigator.handleEvent(BuyNavigationPage.AddOnsPage(reservation.id, location.id))
            }
        }.launchIn(coroutineScope)
    }

    fun submit(action: ReserveConfirmationAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            ReserveConfirmationAction.INIT -> load()
            ReserveConfirmationAction.BOOK_ANOTHER -> navigator.finishCurrent(Activity.RESULT_OK)
        }
    }

    /**
     * Sends state in a fixed order: the calendar item right away, then, for every combined
     * emission, either EmptyState or LoadingState, at most one error message, and the full
     * component list.
     */
    private fun load() {
        stateCallback.onEvent(
            ReserveConfirmationState.ReservationLoadedState(
                reservation.toReservationCalendarItem(tenantConfigLoader.loadTenantConfig())
            )
        )
        val header = listOf<Component>(
            TextComponent("Reservation Title", reserveComponentFactory.getReservationTitle(reservation), 16, textStyle = R.style.Subtitle1),
            TextComponent(
                "Reservation Class",
                "${reservation.scheduledClass.classEntity.name.orEmpty()}\n${reservation.scheduledClass.displayDateAndStartTimeWithTimeZone}",
                8
            )
        )
        // Without add-ons both sources are a single null, so combine emits once, states is empty,
        // and LoadingState plus the header (with null passed to both factory calls) are sent.
        val addOns = if (reservation.areAddonsAvailable) accountRepository.fetchReservationAddOns(reservation.id, ADD_ONS_PAGE_SIZE) else flowOf(null)
        val sections = if (reservation.areAddonsAvailable) addonProductRepository.getProductSections() else flowOf(null)
        // Cancelling here keeps only the latest load's emissions reaching the listener.
        loadJob?.cancel()
        // The combine body sits upstream of flowOn, so it and the listener calls inside it run on
        // the IO dispatcher, not in coroutineScope's own context.
        loadJob = combine(addOns, sections) { addOnsState, sectionsState ->
            Logger2.logInfo { "combine: addOns=$addOnsState, sections=$sectionsState" }
            val states = listOfNotNull(addOnsState, sectionsState)
            when {
                // While either source is still loading, EmptyState is sent and no components. Once
                // neither is loading, LoadingState comes first, then the optional error, then the
                // components.
                states.any { it is ApiState.Loading } -> stateCallback.onEvent(ReserveConfirmationState.EmptyState)
                else -> {
                    stateCallback.onEvent(ReserveConfirmationState.LoadingState)
                    // Only the first error is reported; when both fail, the add-ons error wins
                    // because addOnsState comes first in the list. The components are still sent,
                    // built from whatever model each state holds.
                    states.filterIsInstance<ApiState.Error<*>>().firstOrNull()?.let {
                        stateCallback.onEvent(
                            ReserveConfirmationState.MessageState(it.throwable.localizedMessage ?: resources.getString(R.string.something_went_wrong))
                        )
                    }
                    // The add-ons state's model is a pair whose second part feeds the add-on rows;
                    // a null state or model passes null.
                    stateCallback.onEvent(
                        ReserveConfirmationState.ComponentsUpdatedState(
                            header +
                                reserveComponentFactory.getAddOnComponents(addOnsState?.model?.second) +
                                reserveComponentFactory.getSuggestedAddOns(reservation, sectionsState?.model)
                        )
                    )
                }
            }
        }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    companion object {
        /**
         * Each load asks for one page of this many add-ons.
         */
        private const val ADD_ONS_PAGE_SIZE = 100
    }
}
