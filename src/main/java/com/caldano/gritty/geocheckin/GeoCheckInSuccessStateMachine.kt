/*
 * Loads a reservation's status and its add-ons together and turns their joint API state into
 * dialog states for the injected renderer. Each submit cancels the previous collection, combines
 * the two repository flows for the reservation id in the action, and merges them with
 * CombinedApiState.combineStates. A loading result renders ViewState(ReadyState), an error renders
 * ErrorState with the throwable's localized message, and success renders BuildComponents with the
 * spot and an add-ons summary. Collection is launched in the injected scope, with upstream work on
 * the IO dispatcher.
 */
package com.caldano.gritty.geocheckin

import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.api.CombinedApiState
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.ui.util.InitWithData
import com.caldano.gritty.ui.util.ReadyState
import com.caldano.gritty.ui.util.Store
import com.caldano.gritty.ui.util.StateRenderer
import com.caldano.gritty.ui.util.toAddOnsSummary
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class GeoCheckInSuccessStateMachine @Inject constructor(override val stateCallback: StateRenderer<DialogState>,
                                    private val coroutineScope: CoroutineScope,
                                    private val dispatcher: DispatcherProvider,
                                    private val accountRepository: AccountRepository):
        Store<InitWithData<String>, DialogState>() {
    /**
     * Holds the collection started by the latest submit so the next submit can cancel it; null
     * until the first submit.
     */
    private var submitJob: Job? = null

    init {
        Logger2.logDebug()
    }

    override fun submit(action: InitWithData<String>) {
        // Cancelling first keeps only one reservation's flows alive, so results for an earlier id
        // cannot render after a newer request.
        submitJob?.cancel()
        // Reservation and its add-ons are loaded together and rendered as one dialog state
        submitJob = combine(
                accountRepository.fetchReservationStatus(action.data),
                accountRepository.fetchReservationAddOns(reservationId = action.data, pageSize = 100)
        ) { reservationStatus, reservationAddOn ->
            val result = CombinedApiState.combineStates(
                    listOf(
                            reservationStatus,
                            reservationAddOn
                    )
            )

            // Only the merged state picks the branch; the success branch then reads each model
            // from its own flow's state.
            when (result) {
                is ApiState.Loading -> {
                    Logger2.logInfo { "ApiState.Loading" }
                    stateCallback.render(
                            DialogState.ViewState(ReadyState)
                    )
                }
                is ApiState.Error -> {
                    Logger2.logInfo { "ApiState.Error" }
                    stateCallback.render(
                            DialogState.ErrorState(result.throwable.localizedMessage)
                    )
                }
                is ApiState.Success -> {
                    // The add-ons model is a pair whose second element is summarized; the !!
                    // assumes that model is present whenever the merged state is Success.
                    Logger2.logInfo { "ApiState.Success: Reservation->${reservationStatus.model}" +
                            ", ReservationAddOns->${reservationAddOn.model!!.second}" }
                    // spot is null when the status model is null.
                    stateCallback.render(
                            DialogState.BuildComponents(
                                    spot = reservationStatus.model?.spot,
                                    addOnsText = reservationAddOn.model!!.second.toAddOnsSummary()
                            )
                    )
                }
            }
        }.onEach {
           // flowOn below applies to everything above it, so combine, the render calls and this
           // log all run on the IO dispatcher rather than the scope's own.
           Logger2.logInfo { "onEach: $it" }
        }.flowOn(dispatcher.ioDispatcher())
                .launchIn(coroutineScope)
    }
}
