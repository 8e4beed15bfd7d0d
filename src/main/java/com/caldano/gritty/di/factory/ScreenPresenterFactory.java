package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.about.OrderComponentsBuilder;
import com.caldano.gritty.account.AccountRepository;
import com.caldano.gritty.account.TenantRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components2.RowLabelEventRelay;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsStateMachine;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.AlertPresenter;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.StateRenderer;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Builds a PurchasedAddonsStateMachine through PurchasedAddonsModule from fourteen injected
 * sources. Field names do not describe their types. For example, clock holds DispatcherProvider
 * values and dataRepository holds PurchasedAddonsFragment values, so match sources by type
 * parameter, not by name.
 */
public final class ScreenPresenterFactory implements h.c.d<PurchasedAddonsStateMachine> {
    private final PurchasedAddonsModule module;
    private final i.a.a_2<TenantRepository> userSession;
    private final i.a.a_2<PurchasedAddonsFragment> dataRepository;
    private final i.a.a_2<StateRenderer<PurchasedAddonsState>> eventQueue;
    private final i.a.a_2<AccountRepository> preferences;
    private final i.a.a_2<DispatcherProvider> clock;
    private final i.a.a_2<kotlinx.coroutines.i0> dispatcher;
    private final i.a.a_2<EventAnalytics> analyticsTracker;
    private final i.a.a_2<Resources> resources;
    private final i.a.a_2<OrderComponentsBuilder> interactor;
    private final i.a.a_2<RowLabelEventRelay> controller;
    private final i.a.a_2<AlertPresenter> stateHolder;
    private final i.a.a_2<LoadStateEventHolder> eventBus;
    private final i.a.a_2<Navigator> router;
    private final i.a.a_2<MessageSource<LabeledBase>> eventChannel;

    /**
     * This only stores references. A null module or source is not caught here; it surfaces as a
     * NullPointerException on the first get().
     */
    public ScreenPresenterFactory(PurchasedAddonsModule module, i.a.a_2<TenantRepository> userSession,
                                  i.a.a_2<PurchasedAddonsFragment> dataRepository, i.a.a_2<StateRenderer<PurchasedAddonsState>> eventQueue,
                                  i.a.a_2<AccountRepository> preferences, i.a.a_2<DispatcherProvider> clock,
                                  i.a.a_2<kotlinx.coroutines.i0> dispatcher, i.a.a_2<EventAnalytics> analyticsTracker,
                                  i.a.a_2<Resources> resources, i.a.a_2<OrderComponentsBuilder> interactor,
                                  i.a.a_2<RowLabelEventRelay> controller, i.a.a_2<AlertPresenter> stateHolder,
                                  i.a.a_2<LoadStateEventHolder> eventBus, i.a.a_2<Navigator> router,
                                  i.a.a_2<MessageSource<LabeledBase>> eventChannel) {
        this.module = module;
        this.userSession = userSession;
        this.dataRepository = dataRepository;
        this.eventQueue = eventQueue;
        this.preferences = preferences;
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.analyticsTracker = analyticsTracker;
        this.resources = resources;
        this.interactor = interactor;
        this.controller = controller;
        this.stateHolder = stateHolder;
        this.eventBus = eventBus;
        this.router = router;
        this.eventChannel = eventChannel;
    }

    /**
     * Static equivalent of the constructor. Arguments go in the same order as the fields.
     */
    public static ScreenPresenterFactory create(PurchasedAddonsModule module, i.a.a_2<TenantRepository> userSession, i.a.a_2<PurchasedAddonsFragment> dataRepository, i.a.a_2<StateRenderer<PurchasedAddonsState>> eventQueue, i.a.a_2<AccountRepository> preferences, i.a.a_2<DispatcherProvider> clock, i.a.a_2<kotlinx.coroutines.i0> dispatcher, i.a.a_2<EventAnalytics> analyticsTracker, i.a.a_2<Resources> resources, i.a.a_2<OrderComponentsBuilder> interactor, i.a.a_2<RowLabelEventRelay> controller, i.a.a_2<AlertPresenter> stateHolder, i.a.a_2<LoadStateEventHolder> eventBus, i.a.a_2<Navigator> router, i.a.a_2<MessageSource<LabeledBase>> eventChannel) {
        return new ScreenPresenterFactory(module, userSession, dataRepository, eventQueue, preferences, clock, dispatcher, analyticsTracker, resources, interactor, controller, stateHolder, eventBus, router, eventChannel);
    }

    /**
     * Takes already resolved values, so a caller can build the state machine without a factory
     * instance. The fourteen values reach the module in exactly this parameter order.
     */
    public static PurchasedAddonsStateMachine provide(PurchasedAddonsModule module, TenantRepository userSession, PurchasedAddonsFragment dataRepository, StateRenderer<PurchasedAddonsState> eventQueue, AccountRepository preferences, DispatcherProvider clock, kotlinx.coroutines.i0 dispatcher, EventAnalytics analyticsTracker, Resources resources, OrderComponentsBuilder interactor, RowLabelEventRelay controller, AlertPresenter stateHolder, LoadStateEventHolder eventBus, Navigator router, MessageSource<LabeledBase> eventChannel) {
        // The module is asked again on every call. This class keeps no instance, so any reuse is
        // up to the module or the caller.
        PurchasedAddonsStateMachine stateMachine = module.providePurchasedAddonsViewModel(userSession, dataRepository, eventQueue, preferences, clock, dispatcher, analyticsTracker, resources, interactor, controller, stateHolder, eventBus, router, eventChannel);
        h.c.g_2.e(stateMachine);
        return (PurchasedAddonsStateMachine) stateMachine;
    }

    @Override
    public PurchasedAddonsStateMachine get() {
        // Reads every source once per call, left to right in field order. Each get() therefore
        // sees whatever each source yields at that moment.
        return provide(this.module, userSession.get(), dataRepository.get(), eventQueue.get(), preferences.get(), clock.get(), dispatcher.get(), analyticsTracker.get(), resources.get(), interactor.get(), controller.get(), stateHolder.get(), eventBus.get(), router.get(), eventChannel.get());
    }
}
