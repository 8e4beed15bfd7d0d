/*
 * Loads a model from local storage, syncs it with a remote source and reports each stage as an
 * ApiState. Subclasses supply fetchRemote, saveResponse and loadLocal. Remote responses are saved
 * first and the model is then re-read locally, so callers see the local copy. An AtomicBoolean
 * stops a second caller from starting a fetch while one runs.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.Persistable
import com.caldano.gritty.util.logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import timber.log.Timber

abstract class SyncExecutor<ResponseType: Persistable, ModelType> {
    /**
     * Cleared on completion, on each response and on failure.
     */
    private val syncing = AtomicBoolean(false)
    /**
     * Emits each local value as Loading. Only after the local flow completes does it continue with
     * syncAndReturn's states, so a local flow that never completes never starts a sync.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    val reactiveModel : Flow<ApiState<ModelType>> = cachedModel
        .buffer(1)
        .map {

            Logger2.logInfo {"map: ModelType=$it" }
            ApiState.Loading(it) as ApiState<ModelType> }
        .onCompletion {
            Logger2.logInfo { "emitAll(syncAndReturn())" }
            emitAll(syncAndReturn()) }


    fun syncAndReturn() : Flow<ApiState<ModelType>> {
        Logger2.logDebug()
        // A caller that finds a sync already running gets local data as Success without fetching.
        return if (syncing.compareAndSet(false, true)) {
            fetchRemote()
                .onCompletion { syncing.set(false) }
                .onEach {
                    Logger2.logInfo { "onEach: modelBeforeCall=$it" }
                    saveResponse(it) }
                .transformLatest<ResponseType, ApiState<ModelType>> {
                    Logger2.logInfo {"flatMapLatest: ResponseType=$it" }
                    syncing.set(false)
                    val fl=  loadLocal().map { entity ->
                        Logger2.logInfo { "map: entity=$entity" }
                        ApiState.Success(entity)
                        }
                    emitAll(fl) }
                .catch {
                    Logger2.logError(it)
                    syncing.set(false)
                    logError(it)
                    val fl = loadLocal().map { entity ->
                        Logger2.logInfo { "map: ModelType=$entity" }
                        ApiState.Error(entity, it)
                    }
                    emitAll(fl)
                }
        } else {
            loadLocal().map {
                Logger2.logInfo {"map: ModelType=$it" }
                ApiState.Success(it) as ApiState<ModelType>}
        }
    }

    protected fun logError(throwable: Throwable){
        Timber.e(throwable)
    }

    protected abstract fun saveResponse(response: ResponseType)

    @ExperimentalCoroutinesApi
    protected abstract fun fetchRemote(): Flow<ResponseType>

    @ExperimentalCoroutinesApi
    protected abstract fun loadLocal(): Flow<ModelType>

    /**
     * A getter, so each access calls loadLocal again.
     */
    @ExperimentalCoroutinesApi
    protected val cachedModel: Flow<ModelType> get() = loadLocal()
}
