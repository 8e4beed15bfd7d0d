/*
 * A reserve modal is either Hidden or Visible, and Visible carries a NonStandard reservable type;
 * constructing a state runs logCreate in both base and subclass init blocks.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.util.logging.Logger2

sealed class ReserveModalState2 {
    init {
        Logger2.logCreate()
    }

    data class Visible(val nonStandardType: ReservableType.PAS.NonStandard): ReserveModalState2(){
        init {
            Logger2.logCreate()
        }
    }
    object Hidden: ReserveModalState2(){
        init {
            Logger2.logCreate()
        }
    }
}
