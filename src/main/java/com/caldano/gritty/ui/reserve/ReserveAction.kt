package com.caldano.gritty.ui.reserve

import com.caldano.gritty.util.logging.Logger2

/**
 * Creating a subclass logs twice, since the base init runs before the subclass init.
 */
sealed class ReserveAction {
    init {
        Logger2.logCreate()
    }

    class ReservePasAction(val classId: String) : ReserveAction() {
        init {
            Logger2.logCreate()
        }

        override fun toString() = "PAS(classId=$classId)"

        /**
         * Equality is by type and classId, so PAS and FCFS actions for the same class differ.
         */
        override fun equals(other: Any?): Boolean {
            return this === other || other is ReservePasAction && this.classId == other.classId
        }

        override fun hashCode() = classId.hashCode()
    }

    class ReserveFcfsAction(val classId: String) : ReserveAction() {
        init {
            Logger2.logCreate()
        }

        override fun toString() = "FCFS(classId=$classId)"

        override fun equals(other: Any?): Boolean {
            return this === other || other is ReserveFcfsAction && this.classId == other.classId
        }

        override fun hashCode() = classId.hashCode()
    }
}
