/*
 * Builds the PurchasedAddonsStateMachine for Dagger by delegating to
 * PurchasedAddonsModule.providePurchasedAddonsViewModel. The factory keeps the module itself plus
 * fourteen Providers covering the fragment, state renderer, repositories, coroutine dispatch and
 * scope, analytics, resources, UI helpers, navigation and a LabeledBase message source. A call to
 * get() resolves every Provider, and the static provide passes the results to the module method.
 * provide then null-checks what the module returns. Nothing is resolved at construction, and the
 * only shared state is the held module and Providers.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.about.OrderComponentsBuilder;
import com.caldano.gritty.repository.AccountRepository;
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

public final class ScreenPresenterFactory implements dagger.internal.Factory<PurchasedAddonsStateMachine> {
    /**
     * Held directly rather than through a Provider, so every get() calls the same module object.
     */
    private final PurchasedAddonsModule module;
    /**
     * These fourteen Provider fields are resolved in declaration order and feed
     * providePurchasedAddonsViewModel positionally; a field's type, not its name, fixes which
     * argument it supplies, so keep type and position aligned when adding or reordering.
     */
    private final javax.inject.Provider<TenantRepository> userSession;
    private final javax.inject.Provider<PurchasedAddonsFragment> dataRepository;
    private final javax.inject.Provider<StateRenderer<PurchasedAddonsState>> eventQueue;
    private final javax.inject.Provider<AccountRepository> preferences;
    private final javax.inject.Provider<DispatcherProvider> clock;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcher;
    private final javax.inject.Provider<EventAnalytics> analyticsTracker;
    private final javax.inject.Provider<Resources> resources;
    private final javax.inject.Provider<OrderComponentsBuilder> interactor;
    private final javax.inject.Provider<RowLabelEventRelay> controller;
    private final javax.inject.Provider<AlertPresenter> stateHolder;
    private final javax.inject.Provider<LoadStateEventHolder> eventBus;
    private final javax.inject.Provider<Navigator> router;
    private final javax.inject.Provider<MessageSource<LabeledBase>> eventChannel;

    /**
     * Stores each Provider without calling it; no dependency is resolved until get() runs.
     */
    public ScreenPresenterFactory(PurchasedAddonsModule module, javax.inject.Provider<TenantRepository> userSession,
                                  javax.inject.Provider<PurchasedAddonsFragment> dataRepository, javax.inject.Provider<StateRenderer<PurchasedAddonsState>> eventQueue,
                                  javax.inject.Provider<AccountRepository> preferences, javax.inject.Provider<DispatcherProvider> clock,
                                  javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcher, javax.inject.Provider<EventAnalytics> analyticsTracker,
                                  javax.inject.Provider<Resources> resources, javax.inject.Provider<OrderComponentsBuilder> interactor,
                                  javax.inject.Provider<RowLabelEventRelay> controller, javax.inject.Provider<AlertPresenter> stateHolder,
                                  javax.inject.Provider<LoadStateEventHolder> eventBus, javax.inject.Provider<Navigator> router,
                                  javax.inject.Provider<MessageSource<LabeledBase>> eventChannel) {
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
     * Static entry point equivalent to the constructor, taking the same fifteen arguments in the
     * same order.
     */
    public static ScreenPresenterFactory create(PurchasedAddonsModule module, javax.inject.Provider<TenantRepository> userSession, javax.inject.Provider<PurchasedAddonsFragment> dataRepository, javax.inject.Provider<StateRenderer<PurchasedAddonsState>> eventQueue, javax.inject.Provider<AccountRepository> preferences, javax.inject.Provider<DispatcherProvider> clock, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcher, javax.inject.Provider<EventAnalytics> analyticsTracker, javax.inject.Provider<Resources> resources, javax.inject.Provider<OrderComponentsBuilder> interactor, javax.inject.Provider<RowLabelEventRelay> controller, javax.inject.Provider<AlertPresenter> stateHolder, javax.inject.Provider<LoadStateEventHolder> eventBus, javax.inject.Provider<Navigator> router, javax.inject.Provider<MessageSource<LabeledBase>> eventChannel) {
        return new ScreenPresenterFactory(module, userSession, dataRepository, eventQueue, preferences, clock, dispatcher, analyticsTracker, resources, interactor, controller, stateHolder, eventBus, router, eventChannel);
    }

    /**
     * Usable without a factory instance when the values are already resolved; it forwards the
     * fourteen values, in parameter order, to providePurchasedAddonsViewModel on the given module.
     */
    public static PurchasedAddonsStateMachine provide(PurchasedAddonsModule module, TenantRepository userSession, PurchasedAddonsFragment dataRepository, StateRenderer<PurchasedAddonsState> eventQueue, AccountRepository preferences, DispatcherProvider clock, kotlinx.coroutines.CoroutineScope dispatcher, EventAnalytics analyticsTracker, Resources resources, OrderComponentsBuilder interactor, RowLabelEventRelay controller, AlertPresenter stateHolder, LoadStateEventHolder eventBus, Navigator router, MessageSource<LabeledBase> eventChannel) {
        PurchasedAddonsStateMachine stateMachine = module.providePurchasedAddonsViewModel(userSession, dataRepository, eventQueue, preferences, clock, dispatcher, analyticsTracker, resources, interactor, controller, stateHolder, eventBus, router, eventChannel);
        // Throws NullPointerException if the module returns null, so a null state machine never
        // reaches the caller.
        dagger.internal.Preconditions.checkNotNullFromProvides(stateMachine);
        return (PurchasedAddonsStateMachine) stateMachine;
    }

    @Override
    public PurchasedAddonsStateMachine get() {
        // Each call resolves all fourteen Providers anew, left to right in field order, before
        // provide runs. Whether the resulting objects are fresh or shared depends on each
        // Provider's binding. The module method itself runs once per get() call.
        return provide(this.module, userSession.get(), dataRepository.get(), eventQueue.get(), preferences.get(), clock.get(), dispatcher.get(), analyticsTracker.get(), resources.get(), interactor.get(), controller.get(), stateHolder.get(), eventBus.get(), router.get(), eventChannel.get());
    }
}
