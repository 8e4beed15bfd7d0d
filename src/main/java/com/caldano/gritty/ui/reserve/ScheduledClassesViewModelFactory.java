package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;

import java.util.Date;

/**
 * Each get() builds a new ClassListStateMachine from six providers. The field names do not follow
 * their types: repositoryProvider yields the DispatcherProvider and helperProvider yields the
 * ClassListListener.
 */
public final class ScheduledClassesViewModelFactory implements h.c.d<ClassListStateMachine> {
    private final i.a.a_2<DispatcherProvider> repositoryProvider;

    private final i.a.a_2<RecyclerViewScrollingEventRelay> clientProvider;

    private final i.a.a_2<MessageSource<kotlin.o<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider;

    private final i.a.a_2<ClassListListener> helperProvider;

    private final i.a.a_2<EventSink<LoadNextPageEvent>> busProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    public ScheduledClassesViewModelFactory(i.a.a_2<DispatcherProvider> repositoryProvider,
                                            i.a.a_2<RecyclerViewScrollingEventRelay> clientProvider,
                                            i.a.a_2<MessageSource<kotlin.o<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider,
                                            i.a.a_2<ClassListListener> helperProvider,
                                            i.a.a_2<EventSink<LoadNextPageEvent>> busProvider,
                                            i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.eventsProvider = eventsProvider;
        this.helperProvider = helperProvider;
        this.busProvider = busProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ScheduledClassesViewModelFactory create(i.a.a_2<DispatcherProvider> repositoryProvider,
                                                          i.a.a_2<RecyclerViewScrollingEventRelay> clientProvider,
                                                          i.a.a_2<MessageSource<kotlin.o<Date, ApiState<PaginatedScheduledClasses>>>> eventsProvider,
                                                          i.a.a_2<ClassListListener> helperProvider,
                                                          i.a.a_2<EventSink<LoadNextPageEvent>> busProvider,
                                                          i.a.a_2<kotlinx.coroutines.i0> scopeProvider) {
        return new ScheduledClassesViewModelFactory(repositoryProvider, clientProvider, eventsProvider, helperProvider, busProvider, scopeProvider);
    }

    /**
     * Arguments pass straight through in constructor order. By type, the fifth is the
     * LoadNextPageEvent sink and the sixth is the coroutine scope, whatever the names _scope and
     * _messages say. Any reordering here or in the constructor must be made in both places.
     */
    public static ClassListStateMachine newInstance(DispatcherProvider dispatcherProvider, RecyclerViewScrollingEventRelay scrollViewModel, MessageSource<kotlin.o<Date, ApiState<PaginatedScheduledClasses>>> eventsViewModel, ClassListListener eventManager, EventSink<LoadNextPageEvent> _scope, kotlinx.coroutines.i0 _messages) {
        return new ClassListStateMachine(dispatcherProvider, scrollViewModel, eventsViewModel, eventManager, _scope, _messages);
    }

    public ClassListStateMachine get() {
        // Each provider is read once per call, in declaration order.
        return newInstance(this.repositoryProvider.get(), this.clientProvider.get(), this.eventsProvider.get(), this.helperProvider.get(), this.busProvider.get(), this.scopeProvider.get());
    }
}
