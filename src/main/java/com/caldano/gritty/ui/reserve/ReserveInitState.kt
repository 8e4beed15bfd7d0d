package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.Analytics

// Every state logs its creation.
sealed class ReserveInitState {
    init {
        Analytics.log()
    }

    /**
     * Creating Init logs twice: this class's init runs first, then Init's.
     */
    data class Init(val classId: String) : ReserveInitState() {
        init {
            Analytics.log()
        }
    }
}
