package com.caldano.gritty.ui.buy

import com.caldano.gritty.components.PaymentOptionComponent
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * State machine for the buy flow's payment options
 */
class PaymentOptionsStateMachine @Inject constructor(
    private val paymentSelectReceiver: MessageSource<PaymentAction>,
    private val dispatcher: DispatcherProvider,
    private val paymentOptionsStateCallback: PaymentOptionsStateCallback,
    private val coroutineScope: CoroutineScope
) {

    init {
        Logger2.logDebug()
    }

    /**
     * Holds the single running collection; a new Init cancels and replaces it.
     */
    private var submitJob: Job? = null

    /**
     * Map input [BuyState] into the payment option state
     */
    fun submitAction(action: BuyState) {
        Logger2.logDebug()
        // Only BuyState.Init is handled; any other state is ignored.
        when (action) {
            is BuyState.Init -> {
                Logger2.logInfo(InitActionMessage)
                // Cancel job in case a new action is submitted before this one is finished
                submitJob?.cancel()

                // Launch IO coroutine on given scope
                submitJob = coroutineScope.launch(dispatcher.ioDispatcher()) {
                    // combine emits only after both flows have emitted once, then on every new
                    // value from either side.
                    flowOf(action.payments)
                        // Combine the payment options with the selected payment messages
                        .combine(
                            paymentSelectReceiver
                                .messages
                                // Start with the previously selected payment option (passed in [action])
                                .onStart {
                                    Logger2.logInfo { "onStart: emit(SelectedPaymentState.SelectedPayment(${action.selectPayment})" }
                                    // Seeds the selection side immediately, so options are
                                    // published without waiting for a user pick.
                                    emit(PaymentAction.SelectedPayment(action.selectPayment))
                                }
                        ) { payments: List<PaymentOption>, message: PaymentAction ->
                            Logger2.logInfo {
                                "combine/transform: payments=$payments, selectedPayment=$message"
                            }
                            // Pairs the latest options with the latest selection message.
                            payments to message
                        }
                        .collect() { (payments, message) ->
                            val selectedPayment = (message as? PaymentAction.SelectedPayment)?.cardPayment?.id
                            // Map each payment option into a component, marking the selected one
                            val paymentOptions = payments
                                .map { payment ->
                                    PaymentOptionComponent(
                                        paymentOption = payment,
                                        isSelected = selectedPayment == payment.id
                                    )
                                }

                            // Emit options State Changes to callback
                            paymentOptionsStateCallback.onStateChanged(
                                PaymentOptionState.PaymentOptionsUpdateState(
                                    payments = paymentOptions
                                )
                            )
                        }
                }
            }
        }
    }

    /**
     * Shared message supplier for the logger, so no lambda is created per call.
     */
    private object InitActionMessage : () -> String {
        override fun invoke() = "PaymentOptionAction.Init"
    }
}
