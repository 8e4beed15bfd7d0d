package com.caldano.gritty.ui.reserve

import com.caldano.gritty.account.ClassRepository
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.ui.reserve.ClassListUiState as InstructorBioState
import javax.inject.Inject

/**
 * Receives the states of the instructor bio screen.
 */
interface InstructorBioStateCallback {
    var state: InstructorBioState
}

/**
 * Drives the instructor bio screen. The bio itself comes with the screen's arguments, so a first
 * load (EmptyState, shown as loading) settles at once into DismissedState, which shows the bio;
 * any other state is handed on as it is.
 */
class InstructorBioStateMachine @Inject constructor(
    private val dispatcher: DispatcherProvider,
    private val classRepository: ClassRepository,
    private val stateCallback: InstructorBioStateCallback,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger2.logCreate()
    }

    fun onStateChanged(state: InstructorBioState, page: Int) {
        Logger2.logDebug { "state=$state, page=$page" }
        stateCallback.state = state
        if (state == InstructorBioState.EmptyState) {
            stateCallback.state = InstructorBioState.DismissedState
        }
    }
}
