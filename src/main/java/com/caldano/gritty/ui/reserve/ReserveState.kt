/*
 * Models what the reserve screen shows as a sealed hierarchy: loading, empty, dismissed, an error
 * message, a list of components, or the state of the action button. Constructing any state runs
 * the base init before the subtype init.
 */
package com.caldano.gritty.ui.reserve

import android.view.View
import com.caldano.gritty.util.logging.Logger2
import lib.components.adapter.Component

sealed class ReserveState {
    init {
        Logger2.logMethod()
    }

    object Loading : ReserveState() {
        init {
            Logger2.logMethod()
        }
    }
    object Empty : ReserveState() {
        init {
            Logger2.logMethod()
        }
    }
    object Dismissed : ReserveState() {
        init {
            Logger2.logMethod()
        }
    }
    data class ErrorState(val message: String) : ReserveState() {
        init {
            Logger2.logMethod()
        }
    }
    data class ClassDataUpdated(val components: List<Component>): ReserveState() {
        init {
            Logger2.logMethod()
        }
    }

    /**
     * Subtypes are also ReserveState, and a when over ActionButtonState covers Hidden and
     * VisibleButton.
     */
    sealed class ActionButtonState : ReserveState() {
        // Nested here and a subtype of ActionButtonState.
        object Hidden : ActionButtonState() {
            init {
                Logger2.logMethod()
            }
        }
        data class VisibleButton(
            val buttonText: String,
            val caption: String? = null,
        ) : ActionButtonState() {
            /**
             * This is not a constructor property, so equals, hashCode and copy ignore it. Reading
             * it before assignment throws UninitializedPropertyAccessException, and a copy() of a
             * VisibleButton starts with action unassigned.
             */
            lateinit var action: (View) -> Unit

            init {
                Logger2.logMethod()
            }
        }
    }
}
