/*
 * Turns an Init event into a running pipeline that pushes BuyState3 updates to the BuyFlowListener
 * for a payment-method picker. It pairs card-selection messages from BuyViewModel with the account
 * from AccountRepository, builds card rows limited to one location with the selected card marked,
 * and also reports loading and error states. Only one pipeline is kept: each Init cancels the
 * previous job before launching a new one on the injected scope, with the upstream work moved to
 * the IO dispatcher.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.CreditCardComponent
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.ui.util.CreditCardFormatter
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject
import com.caldano.gritty.ui.buy.BuyViewModel as CreditCardSelectEventRelay
import com.caldano.gritty.ui.buy.BuyFlowListener as PaymentMethodsStateCallback
import com.caldano.gritty.ui.buy.BuyEvent as CardSelectEvent
import com.caldano.gritty.ui.buy.PaymentEvent as PaymentMethodsAction
import com.caldano.gritty.ui.buy.BuyState3 as PaymentMethodsState

class PaymentMethodsStateMachine @Inject constructor(
    private val creditCardSelectEventRelay: CreditCardSelectEventRelay,
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: PaymentMethodsStateCallback,
    private val coroutineScope: CoroutineScope,
    private val resources: Resources,
) : MessageSource<CardSelectEvent> {

    /**
     * Holds the current pipeline, replaced on each Init so that only one collector feeds
     * stateCallback.
     */
    private var job: Job? = null

    init {
        Logger2.logCreate()
    }

    override val messages: Flow<CardSelectEvent>
        get() = creditCardSelectEventRelay.messages

    fun onAction(action: PaymentMethodsAction) {
        Logger2.logDebug()
        when (action) {

            is PaymentMethodsAction.Init -> {
                Logger2.logInfo { "PaymentMethodAction.Init" }
                // Cancels the earlier pipeline first so two collectors never push states at once;
                // a repeated Init restarts everything with its own paymentSelectionId and
                // locationId.
                job?.cancel()
                val accountFlow = accountRepository.fetchAccount()
                // combine emits only once both sides have a value, so onStart supplies an Init
                // carrying paymentSelectionId, giving the first account emission a selection to
                // pair with before any card is tapped.
                job = messages.onStart {
                    Logger2.logInfo { "onStart: emit(CreditCardSelectEvent.Init(action.paymentSelectionId))" }
                    this.emit(CardSelectEvent.Init(action.paymentSelectionId))
                }
                    .combine(accountFlow) { cardSelectEvent: CardSelectEvent, accountState: ApiState<Account> ->
                        Logger2.logInfo {
                            "combine/transform: cardSelectEvent=$cardSelectEvent, accountState=$accountState"
                        }
                        // When the account state has no model, no card list is sent and only the
                        // onEach step below reacts to it.
                        accountState.model?.let {
                            // The latest event decides the state type: paired with the injected
                            // Init it sends Success, and after a CardSelected it sends
                            // PaymentMethodUpdate. A fresh account emission while the latest event
                            // is still Init sends Success again.
                            val initial = cardSelectEvent is CardSelectEvent.Init
                            val selectedId = when (cardSelectEvent) {
                                is CardSelectEvent.Init -> cardSelectEvent.creditCardId
                                is CardSelectEvent.CardSelected -> cardSelectEvent.creditCardId
                            }
                            val creditCards =
                                buildCardItems(account = it, selectedId, action.locationId)
                            stateCallback.onEvent(
                                if (initial)
                                    PaymentMethodsState.Success(creditCards)
                                else
                                    PaymentMethodsState.PaymentMethodUpdate(creditCards)
                            )
                        }
                        // Passes the account state through unchanged so onEach can still react to
                        // Loading and Error.
                        accountState
                    }.onEach { accountState ->
                        Logger2.logInfo { "onEach: accountState=$accountState" }
                        when (accountState) {
                            is ApiState.Loading -> {
                                Logger2.logInfo { "ApiState.Loading" }
                                // This runs after the combine step, so a Loading state that also
                                // carries a model sends its card list first and then Empty.
                                stateCallback.onEvent(PaymentMethodsState.Empty)
                            }
                            is ApiState.Error -> {
                                Logger2.logInfo { "ApiState.Error" }
                                // localizedMessage may be null, so the Error state can carry no
                                // text.
                                stateCallback.onEvent(
                                    PaymentMethodsState.Error(accountState.throwable.localizedMessage)
                                )
                            }
                            else -> {}
                        }
                    }.flowOn(dispatcher.ioDispatcher)
                    .launchIn(coroutineScope)
            }
        }
    }

    private fun buildCardItems(
        account: Account,
        selectedId: String?,
        locationId: String,
    ): List<CreditCardComponent> {
        Logger2.logDebug()
        // Keeps only cards whose usageLocationIds contain locationId, then marks a row as selected
        // when its formatted id equals selectedId. For example, with card A usable at x, card B
        // usable at y, locationId x and selectedId A, the result is one row, A, marked selected.
        return account.creditCards
            .filter {
                Logger2.logInfo { "filter: CreditCard=$it" }
                it.usageLocationIds.contains(locationId)
            }
            .map {
                val creditCardWithExpiration =
                    CreditCardFormatter.format(it, resources)
                Logger2.logInfo { "map: creditCardWithExpiration=$creditCardWithExpiration" }
                CreditCardComponent(creditCardWithExpiration, selectedId == creditCardWithExpiration.id)
            }
    }
}
