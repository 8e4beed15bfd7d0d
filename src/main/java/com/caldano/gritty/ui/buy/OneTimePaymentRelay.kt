/*
 * Carries the card picked for a one-time payment to this activity's collectors over a conflated
 * broadcast channel. The channel is seeded with a shared sentinel card as its initial message.
 * Because only the latest value is kept, a collector that starts late still sees the most recent
 * card, or the sentinel if nothing has been sent yet.
 */
package com.caldano.gritty.ui.buy

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.ProcessingType
import com.caldano.gritty.ui.util.ChannelEventHolder
import com.caldano.gritty.util.logging.Logger2.logCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import javax.inject.Inject
import com.caldano.gritty.di.ActivityScope
import com.caldano.gritty.di.ForActivity

/**
 * A conflated broadcast channel: every collector (each checkout load) gets the latest card; earlier ones are dropped.
 */
@ActivityScope
class OneTimePaymentRelay @Inject constructor(
    @ForActivity
    lifecycle: Lifecycle,
    @ForActivity
    coroutineScope: CoroutineScope
) : ChannelEventHolder<CreditCard>(
    lifecycle,
    coroutineScope,
    ConflatedBroadcastChannel(),
        initialMessage = getNoOneTimePaymentCard()
) {

    init {
        logCreate()
    }

    companion object {
        /**
         * This single shared instance is what collectors receive before any real card is sent.
         * Apart from the label, it has mostly null fields, a processing type of None and an empty
         * list.
         */
        private val NO_ONE_TIME_PAYMENT_CARD = CreditCard(
                "NO ONE TIME PAYMENT",
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ProcessingType.None,
                emptyList(),
                ""
        )

        val noOneTimePaymentCard: CreditCard
            @JvmName("noOneTimePaymentCard") get() = NO_ONE_TIME_PAYMENT_CARD

        /**
         * The superclass constructor call uses this function, and it returns the same instance as
         * the property above.
         */
        fun getNoOneTimePaymentCard(): CreditCard {
            return NO_ONE_TIME_PAYMENT_CARD
        }
    }
}
