/*
 * Turns two sources into state updates for one StateObserver: the labels of tracking information
 * messages from the injected message source, and tenant config results fetched when a Retrieve
 * action arrives. Both flows are launched in the injected coroutine scope, and their onEach steps
 * run on the IO dispatcher, so updates from the two can interleave. The event subscription starts
 * in the constructor. A retrieval starts only from onAction, and each new retrieval cancels the
 * one before it.
 */
package com.caldano.gritty.about

import com.caldano.gritty.account.TenantRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.util.LabeledBase
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.TrackingInformationMessage
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.caldano.gritty.util.logging.Logger2 as Analytics
import javax.inject.Inject
import com.caldano.gritty.about.AccountPaymentOptionsState as AboutState

class AboutStateMachine @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: StateObserver,
    private val tenantRepository: TenantRepository,
    activityEventReceiver: MessageSource<LabeledBase>,
) {

    /**
     * Held so that a later retrieval can cancel the earlier one; it is null until the first
     * Retrieve.
     */
    private var retrievalJob: Job? = null

    init {
        Logger2.logCreate()
        // This subscription lasts as long as coroutineScope, because this class never cancels it.
        val activityEventFlow = ActivityEventFlow(activityEventReceiver.messages)
        activityEventFlow.onEach { activityEvent ->
            Analytics.logInfo{"onEach: stateCallback.state = HomeState.Message(${activityEvent.label})"}
            stateCallback.onStateUpdate(AboutState.Message(activityEvent.label))
        }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    /**
     * Every action other than Retrieve is ignored.
     */
    fun onAction(action: AboutAction) {
        Analytics.logDebug()
        if (action is AboutAction.Retrieve) {
            Analytics.logInfo { "AboutAction.Retrieve" }
            retrievePrivacyPolicy()
        }
    }

    private fun retrievePrivacyPolicy() {
        Analytics.logDebug()
        // Cancelling first leaves only the newest collection running; two live collections could
        // push their states in mixed order.
        retrievalJob?.cancel()
        retrievalJob = tenantRepository.getTenantConfig()
            .onEach { tenantRepositoryState: ApiState<TenantConfig> ->
                Analytics.logInfo{"onEach: privacyPolicyRetrievalFlowCollection  tenantConfig=$tenantRepositoryState"}
                // Loading maps to Idle, and Success passes its model through.
                when (tenantRepositoryState) {
                    is ApiState.Loading -> {
                        Analytics.logInfo { "ApiState.Loading" }
                        stateCallback.onStateUpdate(AboutState.Idle)
                    }
                    is ApiState.Success -> {
                        Analytics.logInfo { "ApiState.Success" }
                        stateCallback.onStateUpdate(AboutState.Success(tenantRepositoryState.model))
                    }
                    is ApiState.Error -> {
                        Analytics.logInfo { "ApiState.Error" }
                        // FormException and any other throwable both end up as a Message state,
                        // and a null localizedMessage becomes an empty string.
                        when (val throwable = tenantRepositoryState.throwable) {
                            is FormException -> {
                                Analytics.logInfo { "FormException" }
                                showFormError(throwable)
                            }
                            else -> {
                                Analytics.logInfo { "ApiState Error else" }
                                stateCallback.onStateUpdate(
                                    AboutState.Message(throwable.localizedMessage.orEmpty())
                                )
                            }
                        }
                        // After any error the state is reset to Empty, so the observer sees two
                        // updates per error: Message, then Empty.
                        stateCallback.onStateUpdate(AboutState.Empty)
                    }
                }
            }
            .flowOn(dispatcher.ioDispatcher())
            .launchIn(coroutineScope)
    }

    private fun showFormError(formException: FormException) {
        Analytics.logDebug()
        // The when has only an else branch, so every FormException is shown by its localized
        // message whatever formErrors holds.
        when (formException.formErrors) {
            else -> {
                Analytics.logInfo { "formException.formErrors else" }
                stateCallback.onStateUpdate(AboutState.Message(formException.localizedMessage.orEmpty()))
            }
        }
    }

    // Passes on only the tracking information messages of the source flow.
    private class ActivityEventFlow(
        private val source: Flow<LabeledBase>
    ) : Flow<LabeledBase> {

        override suspend fun collect(collector: FlowCollector<LabeledBase>) {
            // Wrapping the downstream collector applies the filter on each emit from the source,
            // so no separate flow operator is needed.
            source.collect(FilteringCollector(collector))
        }

        private class FilteringCollector(
            private val collector: FlowCollector<LabeledBase>
        ) : FlowCollector<LabeledBase> {
            override suspend fun emit(value: LabeledBase) {
                Analytics.logInfo { "filter: ActivityEvent=$value" }
                // Values of any other LabeledBase type are logged but not passed on.
                if (value is TrackingInformationMessage) {
                    collector.emit(value)
                }
            }
        }

    }
}
