/*
 * Supplies ClassListStateMachine objects. Six providers are stored at construction, and get()
 * resolves each one once, in field order, and passes the values through newInstance to the
 * ClassListStateMachine constructor. The values include a source of dated, paginated class
 * results, a sink for next-page events and a scroll event relay. Each machine therefore gets
 * whatever instances those providers hand out.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;

import java.util.Date;

public final class ScheduledClassesViewModelFactory implements dagger.internal.Factory<ClassListStateMachine> {
    /**
     * Yields the DispatcherProvider, the first constructor argument.
     */
    private final javax.inject.Provider<DispatcherProvider> repositoryProvider;

    /**
     * Yields the RecyclerViewScrollingEventRelay, passed as scrollViewModel.
     */
    private final javax.inject.Provider<RecyclerViewScrollingEventRelay> clientProvider;

    /**
     * Yields a MessageSource of pairs, each holding a Date and an ApiState of
     * PaginatedScheduledClasses, passed as eventsViewModel.
     */
    private final javax.inject.Provider<MessageSource<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider;

    /**
     * Yields the ClassListListener, passed as eventManager.
     */
    private final javax.inject.Provider<ClassListListener> helperProvider;

    /**
     * Yields the EventSink for LoadNextPageEvent, the fifth constructor argument.
     */
    private final javax.inject.Provider<EventSink<LoadNextPageEvent>> busProvider;

    /**
     * Yields the CoroutineScope, the last constructor argument.
     */
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    public ScheduledClassesViewModelFactory(javax.inject.Provider<DispatcherProvider> repositoryProvider,
                                            javax.inject.Provider<RecyclerViewScrollingEventRelay> clientProvider,
                                            javax.inject.Provider<MessageSource<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider,
                                            javax.inject.Provider<ClassListListener> helperProvider,
                                            javax.inject.Provider<EventSink<LoadNextPageEvent>> busProvider,
                                            javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.eventsProvider = eventsProvider;
        this.helperProvider = helperProvider;
        this.busProvider = busProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ScheduledClassesViewModelFactory create(javax.inject.Provider<DispatcherProvider> repositoryProvider,
                                                          javax.inject.Provider<RecyclerViewScrollingEventRelay> clientProvider,
                                                          javax.inject.Provider<MessageSource<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider,
                                                          javax.inject.Provider<ClassListListener> helperProvider,
                                                          javax.inject.Provider<EventSink<LoadNextPageEvent>> busProvider,
                                                          javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider) {
        return new ScheduledClassesViewModelFactory(repositoryProvider, clientProvider, eventsProvider, helperProvider, busProvider, scopeProvider);
    }

    /**
     * The fifth parameter, _scope, is the EventSink, and the sixth, _messages, is the
     * CoroutineScope. They reach the constructor in that order.
     */
    public static ClassListStateMachine newInstance(DispatcherProvider dispatcherProvider, RecyclerViewScrollingEventRelay scrollViewModel, MessageSource<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>> eventsViewModel, ClassListListener eventManager, EventSink<LoadNextPageEvent> _scope, kotlinx.coroutines.CoroutineScope _messages) {
        return new ClassListStateMachine(dispatcherProvider, scrollViewModel, eventsViewModel, eventManager, _scope, _messages);
    }

    public ClassListStateMachine get() {
        // Each call builds a new machine and repeats all six provider lookups.
        return newInstance(this.repositoryProvider.get(), this.clientProvider.get(), this.eventsProvider.get(), this.helperProvider.get(), this.busProvider.get(), this.scopeProvider.get());
    }
}
