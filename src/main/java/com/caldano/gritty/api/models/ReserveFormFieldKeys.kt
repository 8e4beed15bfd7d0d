/*
 * Holds the reserve form's JSON key names as compile-time constants, so ReserveFormErrors can use
 * them in its annotations.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

object ReserveFormFieldKeys {
    const val CLASS_SESSION = "class_session"
    const val GUEST_EMAIL = "guest_email"
    const val IS_BOOKED_FOR_ME = "is_booked_for_me"
    const val PAYMENT_OPTION = "payment_option"
    const val RESERVATION_TYPE = "reservation_type"
    const val SPOT = "spot"

    /**
     * Runs when the object is first used; reads of these const vals are inlined and do not run it.
     */
    init {
        Logger2.logCreate()
    }
}
