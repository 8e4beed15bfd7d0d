package com.caldano.gritty.ui.reserve

import android.view.View
import com.caldano.gritty.util.Tracer

sealed class ReserveState {
    init {
        Tracer.Default.trace()
    }

    object Loading : ReserveState() {
        init {
            Tracer.Default.trace()
        }
    }
    object Empty : ReserveState() {
        init {
            Tracer.Default.trace()
        }
    }
    object Dismissed : ReserveState() {
        init {
            Tracer.Default.trace()
        }
    }
    data class ErrorState(val message: String) : ReserveState() {
        init {
            Tracer.Default.trace()
        }
    }
    data class ClassDataUpdated(val components: List<g.c.a.a_2>): ReserveState() {
        init {
            Tracer.Default.trace()
        }
    }

    /**
     * Subtypes are also ReserveState, but a when over ActionButtonState covers only Visible,
     * because Hidden skips this class.
     */
    sealed class ActionButtonState : ReserveState() {
        // Nested here but a direct subtype of ReserveState.
        object Hidden : ReserveState() {
            init {
                Tracer.Default.trace()
            }
        }
        data class Visible(
            val buttonText: String,
            val caption: String? = null,
        ) : ActionButtonState() {
            /**
             * It sits outside the constructor, so equals, hashCode and copy ignore it, and reading
             * it before assignment throws.
             */
            lateinit var buttonAction: (View) -> Unit

            init {
                Tracer.Default.trace()
            }
        }
    }
}
