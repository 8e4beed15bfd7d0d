/*
 * Sealed set of states for the class list screen. States with no data are singletons, and each
 * logs once when first accessed.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.util.logging.Logger2

sealed class ClassListUiState {
    /**
     * Runs for every instance, so each new SuccessState or MessageState also logs here.
     */
    init {
        Logger2.logCreate()
    }

    object LoadingState : ClassListUiState() {
        init {
            Logger2.logCreate()
        }
    }

    object EmptyState : ClassListUiState() {
        init {
            Logger2.logCreate()
        }
    }

    object RefreshingState : ClassListUiState() {
        init {
            Logger2.logCreate()
        }
    }


    /**
     * Carries the loaded pages plus a flag to keep showing a loading indicator.
     */
    data class SuccessState(
        val classesList: List<PaginatedScheduledClasses>,
        val showLoading: Boolean
    ) : ClassListUiState()

    object DismissedState : ClassListUiState() {
        init {
            Logger2.logCreate()
        }
    }

    // todo what is this for?
    object InitialState : ClassListUiState() {
        init {
            Logger2.logCreate()
        }
    }

    data class MessageState(
        val message: String
    ) : ClassListUiState()

}
