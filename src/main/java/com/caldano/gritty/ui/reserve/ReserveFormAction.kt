/*
 * Lists the inputs the reserve form can send, each a subtype of a sealed class so handlers can
 * match them exhaustively. Init carries the class and spot data the form starts from,
 * PrimaryAction carries what a submit needs, and the toggle and payment actions each carry a
 * single value.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.gritty.util.logging.Logger2
import com.caldano.gritty.ui.reserve.ReserveAction2 as PrimaryActionType

sealed class ReserveFormAction {
    init {
        Logger2.logMethod()
    }

    data class Init(
        val classId: String,
        val isStrictlyForGuest: Boolean,
        val spotInfo: ReserveSubmitModule.Spot.SpotInfo,
        val reservationType: ReservationType?
    ) : ReserveFormAction() {
        init {
            Logger2.logMethod()
        }
    }
    /**
     * guestEmail is non-null, so a reservation made for self still has to pass a string here.
     */
    data class PrimaryAction(
        val isForSelf: Boolean,
        val primaryActionType: PrimaryActionType,
        val guestEmail: String,
        val spotInfo: ReserveSubmitModule.Spot.SpotInfo
    ) : ReserveFormAction() {
        init {
            Logger2.logMethod()
        }
    }

    data class InitGuestToggle(val isOn: Boolean): ReserveFormAction() {
        init {
            Logger2.logMethod()
        }
    }
    data class ToggleGuestSwitch(val enabled: Boolean) : ReserveFormAction() {
        init {
            Logger2.logMethod()
        }
    }
    data class UpdateSelected(val paymentOption: PaymentOption) : ReserveFormAction() {
        init {
            Logger2.logMethod()
        }
    }
}
