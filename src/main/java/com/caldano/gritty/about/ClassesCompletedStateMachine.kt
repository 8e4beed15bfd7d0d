/*
 * Drives the achievements screen through a two-step load and reports each stage to an
 * AchievementsStateListener. A Retrieve action first collects page 1 of the locations. When that
 * succeeds, the location count is read from the repository and stored, and only then is the
 * achievements flow collected, so its Success state carries both the achievements model and that
 * count. Loading from either flow reports Loading, and errors report a message followed by Reset.
 * Each retrieval cancels its own previous job before starting, so repeated Retrieve actions
 * restart the chain rather than stacking collectors.
 */
package com.caldano.gritty.about

import com.caldano.gritty.account.AchievementsRepository
import com.caldano.gritty.account.LocationRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClassesCompletedStateMachine constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: AchievementsStateListener,
    private val achievementsRepository: AchievementsRepository,
    private val locationRepository: LocationRepository
) {

    init {
        Logger2.logCreate()
    }

    /**
     * Kept so that a new retrieval can cancel the collection still running from an earlier one.
     */
    private var retrieveClassesJob: Job? = null
    private var retrieveLocationsJob: Job? = null
    /**
     * Holds the count read after the last successful locations load; it starts at 0 and is read
     * only inside the achievements Success branch.
     */
    private var countLocations: Int = 0

    private fun retrieveClassesCompleted() {
        Logger2.logDebug()
        retrieveClassesJob?.cancel()
        // Because flowOn comes after onEach, the onEach block and every listener callback in it
        // run on the IO dispatcher rather than on the scope's own dispatcher; launchIn starts the
        // collection in coroutineScope.
        retrieveClassesJob = achievementsRepository.getAchievements()
            .onEach {

                Logger2.logInfo { "onEach: classesCompletedRetrievalFlowCollection  achievements=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        Logger2.logInfo { "ApiState.Loading" }
                        stateCallback.onAchievementsState(AchievementsState.Loading)
                    }
                    is ApiState.Success -> {
                        Logger2.logInfo { "ApiState.Success" }
                        stateCallback.onAchievementsState(
                            AchievementsState.Success(
                                it.model,
                                countLocations
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Logger2.logInfo { "ApiState.Error" }
                        when (val throwable = it.throwable) {
                            is FormException -> {
                                Logger2.logInfo { "FormException" }
                                handleFormException(throwable)
                            }
                            else -> {
                                Logger2.logInfo { "ApiState Error else" }
                                stateCallback.onAchievementsState(
                                    AchievementsState.Message2(it.throwable.localizedMessage.orEmpty())
                                )
                            }
                        }
                        // Reset is sent after the message from either error branch, so every
                        // achievements error reaches the listener as a message followed by Reset.
                        stateCallback.onAchievementsState(AchievementsState.Reset)
                    }
                }
            }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    private fun handleFormException(formException: FormException) {
        Logger2.logDebug()
        // Every formErrors value falls through to else, so a FormException is reported the same
        // way as other errors, with a null message becoming empty text.
        when (formException.formErrors) {
            else -> {
                Logger2.logInfo { "formException.formErrors else" }
                stateCallback.onAchievementsState(
                    AchievementsState.Message2(
                        formException.localizedMessage.orEmpty()
                    )
                )
            }
        }
    }

    private fun retrieveLocationsCountThenClassesCompleted() {
        Logger2.logDebug()
        retrieveLocationsJob?.cancel()
        retrieveLocationsJob = locationRepository.getLocations(
            page = 1
        )
            .onEach {
                Logger2.logInfo { "onEach: locationssRetrievalFlowCollection  locationList=$it" }
                when (it) {
                    is ApiState.Loading -> {
                        Logger2.logInfo { "ApiState.Loading" }
                        stateCallback.onAchievementsState(AchievementsState.Loading)
                    }
                    is ApiState.Success -> {
                        // The count comes from the repository's locationCount after the page-1
                        // load, not from the emitted list. Each Success emission here starts a
                        // fresh achievements retrieval, which cancels any earlier one.
                        countLocations = locationRepository.locationCount
                        Logger2.logInfo { "ApiState.Success. countLocations=$countLocations" }
                        retrieveClassesCompleted()
                    }
                    is ApiState.Error -> {
                        Logger2.logInfo { "ApiState.Error" }
                        // With no throwable there is no message to show, so only Reset is sent.
                        if (it.throwable != null) {
                            stateCallback.onAchievementsState(AchievementsState.Message2(it.throwable.localizedMessage.orEmpty()))
                            stateCallback.onAchievementsState(AchievementsState.Reset)
                        } else {
                            stateCallback.onAchievementsState(AchievementsState.Reset)
                        }
                    }
                }
            }.flowOn(dispatcher.ioDispatcher()).launchIn(coroutineScope)
    }

    fun onAction(action: ClassesCompletedAction) {
        Logger2.logDebug { "action=$action" }
        when (action) {
            is ClassesCompletedAction.Retrieve -> {
                Logger2.logInfo { "ClassesCompletedAction.Retrieve" }
                retrieveLocationsCountThenClassesCompleted()
            }
            ClassesCompletedAction.Share -> {
                Logger2.logInfo { "TODO: share action=$action" }
            }
        }
    }
}
