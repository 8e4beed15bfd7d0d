/*
 * Creates ScheduleStateMachine instances from eighteen providers. get resolves every provider once
 * and passes the values positionally to newInstance, which forwards them unchanged to the
 * ScheduleStateMachine constructor. Several inputs are MessageSource or EventSink objects that
 * differ only in element type, so each one must reach its own constructor slot. Every get produces
 * a new state machine, and whether its collaborators are shared depends on how their providers are
 * scoped.
 */
package com.caldano.gritty.ui.reserve;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.api.models.ApiState;
import com.caldano.gritty.components.ComponentState;
import com.caldano.gritty.repository.models.PaginatedScheduledClasses;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.EventSink;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.ReserveLifecycleChannel;
import com.caldano.gritty.util.DispatcherProvider;
import com.caldano.gritty.data.store.HomeLocationSettings;
import com.caldano.gritty.ui.util.VisibilityEventChannel;

import java.util.Date;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReserveViewModelFactory implements Factory<ScheduleStateMachine> {
    private final Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Field names do not describe their types: uiStore is a MessageSource of LabeledBase,
     * eventStream one of ComponentState, and messages one of ScheduleAction.UpdatePageAction.
     */
    private final Provider<MessageSource<LabeledBase>> uiStore;

    private final Provider<MessageSource<ComponentState>> eventStream;

    private final Provider<MessageSource<ScheduleAction.UpdatePageAction>> messages;

    /**
     * sessionStore holds a RecyclerViewScrollingEventRelay, classRepository a ReserveStateStore,
     * and bookingHelper a VisibilityEventChannel.
     */
    private final Provider<RecyclerViewScrollingEventRelay> sessionStore;

    /**
     * lifecycle supplies an AndroidX Lifecycle. It is resolved at get time, so a state machine
     * built later receives whatever Lifecycle the provider returns at that point.
     */
    private final Provider<androidx.lifecycle.Lifecycle> lifecycle;

    private final Provider<ReserveStateStore> classRepository;

    private final Provider<Navigator> navigator;

    /**
     * analytics supplies EventAnalytics, passed right after navigator.
     */
    private final Provider<EventAnalytics> analytics;

    private final Provider<VisibilityEventChannel> bookingHelper;

    /**
     * resources supplies Android Resources, the eleventh argument.
     */
    private final Provider<Resources> resources;

    /**
     * preferences supplies HomeLocationSettings, and dialogController a ReserveLifecycleChannel.
     */
    private final Provider<HomeLocationSettings> preferences;

    private final Provider<ReserveLifecycleChannel> dialogController;

    /**
     * pagedClasses is an EventSink whose elements pair a Date with an ApiState of
     * PaginatedScheduledClasses, so each value ties a date to the state of a paginated class
     * result.
     */
    private final Provider<EventSink<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagedClasses;

    /**
     * apiClient is the ClassRepository and cacheClient the AccountRepository. Both repositories
     * reach the constructor side by side, after pagedClasses.
     */
    private final Provider<ClassRepository> apiClient;

    private final Provider<AccountRepository> cacheClient;

    private final Provider<ScheduleFilterObserver> stateHolder;

    /**
     * dispatcher provides the kotlinx CoroutineScope and is the last constructor argument, while
     * dispatcherProvider, the first, supplies the DispatcherProvider.
     */
    private final Provider<kotlinx.coroutines.CoroutineScope> dispatcher;

    /**
     * The constructor only stores the eighteen providers; nothing is resolved until get.
     */
    public ReserveViewModelFactory(Provider<DispatcherProvider> dispatcherProvider,
                                   Provider<MessageSource<LabeledBase>> uiStore,
                                   Provider<MessageSource<ComponentState>> eventStream,
                                   Provider<MessageSource<ScheduleAction.UpdatePageAction>> messages,
                                   Provider<RecyclerViewScrollingEventRelay> sessionStore,
                                   Provider<androidx.lifecycle.Lifecycle> lifecycle,
                                   Provider<ReserveStateStore> classRepository,
                                   Provider<Navigator> navigator,
                                   Provider<EventAnalytics> analytics,
                                   Provider<VisibilityEventChannel> bookingHelper, Provider<Resources> resources, Provider<HomeLocationSettings> preferences, Provider<ReserveLifecycleChannel> dialogController,
                                   Provider<EventSink<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagedClasses,
                                   Provider<ClassRepository> apiClient,
                                   Provider<AccountRepository> cacheClient,
                                   Provider<ScheduleFilterObserver> stateHolder,
                                   Provider<kotlinx.coroutines.CoroutineScope> dispatcher) {
        this.dispatcherProvider = dispatcherProvider;
        this.uiStore = uiStore;
        this.eventStream = eventStream;
        this.messages = messages;
        this.sessionStore = sessionStore;
        this.lifecycle = lifecycle;
        this.classRepository = classRepository;
        this.navigator = navigator;
        this.analytics = analytics;
        this.bookingHelper = bookingHelper;
        this.resources = resources;
        this.preferences = preferences;
        this.dialogController = dialogController;
        this.pagedClasses = pagedClasses;
        this.apiClient = apiClient;
        this.cacheClient = cacheClient;
        this.stateHolder = stateHolder;
        this.dispatcher = dispatcher;
    }

    /**
     * Argument order here must match newInstance position by position, from dispatcherProvider to
     * dispatcher. Every provider is called exactly once per get. If one throws, the values already
     * fetched are dropped and no state machine is built.
     */
    @Override
    public ScheduleStateMachine get() {
        return newInstance(dispatcherProvider.get(), uiStore.get(), eventStream.get(), messages.get(), sessionStore.get(), lifecycle.get(), classRepository.get(), navigator.get(), analytics.get(), bookingHelper.get(), resources.get(), preferences.get(), dialogController.get(), pagedClasses.get(), apiClient.get(), cacheClient.get(), stateHolder.get(), dispatcher.get());
    }

    /**
     * create mirrors the constructor parameter for parameter and adds no behaviour.
     */
    public static ReserveViewModelFactory create(Provider<DispatcherProvider> dispatcherProvider,
                                                 Provider<MessageSource<LabeledBase>> uiStore,
                                                 Provider<MessageSource<ComponentState>> eventStream,
                                                 Provider<MessageSource<ScheduleAction.UpdatePageAction>> messages,
                                                 Provider<RecyclerViewScrollingEventRelay> sessionStore,
                                                 Provider<androidx.lifecycle.Lifecycle> lifecycle,
                                                 Provider<ReserveStateStore> classRepository, Provider<Navigator> navigator, Provider<EventAnalytics> analytics,
                                                 Provider<VisibilityEventChannel> bookingHelper, Provider<Resources> resources, Provider<HomeLocationSettings> preferences, Provider<ReserveLifecycleChannel> dialogController,
                                                 Provider<EventSink<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>>> pagedClasses, Provider<ClassRepository> apiClient, Provider<AccountRepository> cacheClient, Provider<ScheduleFilterObserver> stateHolder, Provider<kotlinx.coroutines.CoroutineScope> dispatcher) {
        return new ReserveViewModelFactory(dispatcherProvider, uiStore, eventStream, messages, sessionStore, lifecycle, classRepository, navigator, analytics, bookingHelper, resources, preferences, dialogController, pagedClasses, apiClient, cacheClient, stateHolder, dispatcher);
    }

    /**
     * newInstance performs no lookups, so code that already holds all eighteen values can call it
     * to build a ScheduleStateMachine without any provider.
     */
    public static ScheduleStateMachine newInstance(DispatcherProvider dispatcherProvider, MessageSource<LabeledBase> uiStore, MessageSource<ComponentState> eventStream, MessageSource<ScheduleAction.UpdatePageAction> messages, RecyclerViewScrollingEventRelay sessionStore, androidx.lifecycle.Lifecycle lifecycle, ReserveStateStore classRepository, Navigator navigator, EventAnalytics analytics, VisibilityEventChannel bookingHelper, Resources resources, HomeLocationSettings preferences, ReserveLifecycleChannel dialogController, EventSink<kotlin.Pair<Date, ApiState<PaginatedScheduledClasses>>> pagedClasses, ClassRepository apiClient, AccountRepository cacheClient, ScheduleFilterObserver stateHolder, kotlinx.coroutines.CoroutineScope dispatcher) {
        return new ScheduleStateMachine(dispatcherProvider, uiStore, eventStream, messages, sessionStore, lifecycle, classRepository, navigator, analytics, bookingHelper, resources, preferences, dialogController, pagedClasses, apiClient, cacheClient, stateHolder, dispatcher);
    }
}
