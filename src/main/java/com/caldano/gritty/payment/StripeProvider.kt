/*
 * Builds one Stripe client on the first getStripe call and returns that same client on every later
 * call, ignoring later keys; @Synchronized keeps concurrent first calls from building two.
 */
package com.caldano.gritty.payment

import android.content.Context
import com.caldano.gritty.util.logging.Logger2
import com.stripe.android.Stripe
import javax.inject.Inject

class StripeProvider @Inject constructor(private val context: Context) {
    init {
        Logger2.logCreate()
    }

    private var loggingEnabled = false
    private var stripe: Stripe? = null

    @Synchronized
    fun getStripe(publishableApiKey: String): Stripe {
        Logger2.logDebug()
        val stripe = stripe ?: Stripe(context, publishableApiKey, enableLogging = loggingEnabled)
        this.stripe = stripe
        return stripe
    }
}
