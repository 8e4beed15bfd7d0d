/*
 * Supplies ReserveStateMachine objects to the dependency graph. The constructor and create() only
 * store the seven providers, and nothing is resolved until get(), which asks each provider once
 * and forwards the results to newInstance. newInstance can also be called directly with ready
 * values, which skips the providers.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Builds a new ReserveStateMachine on every get() from seven providers. By type, apiProvider
 * yields the ClassRepository, sessionProvider the AccountRepository, repositoryProvider the
 * DispatcherProvider and helperProvider the SpotStateCallback.
 */
public final class ReserveFlowFactory implements dagger.internal.Factory<ReserveStateMachine> {
    private final javax.inject.Provider<ClassRepository> apiProvider;

    private final javax.inject.Provider<AccountRepository> sessionProvider;

    private final javax.inject.Provider<DispatcherProvider> repositoryProvider;

    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<SpotStateCallback> helperProvider;

    /**
     * The scope reaches the machine as its sixth constructor argument, named _scope in
     * newInstance.
     */
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

    /**
     * Analytics goes in last. If the ReserveStateMachine constructor order changes, newInstance
     * and get() must change with it.
     */
    private final javax.inject.Provider<EventAnalytics> analyticsProvider;

    /**
     * Stores the providers without calling them, so a provider that fails does so only when get()
     * runs.
     */
    public ReserveFlowFactory(javax.inject.Provider<ClassRepository> apiProvider, javax.inject.Provider<AccountRepository> sessionProvider, javax.inject.Provider<DispatcherProvider> repositoryProvider,
                              javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<SpotStateCallback> helperProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
                              javax.inject.Provider<EventAnalytics> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.helperProvider = helperProvider;
        this.scopeProvider = scopeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReserveFlowFactory create(javax.inject.Provider<ClassRepository> apiProvider, javax.inject.Provider<AccountRepository> sessionProvider, javax.inject.Provider<DispatcherProvider> repositoryProvider,
                                            javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<SpotStateCallback> helperProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
                                            javax.inject.Provider<EventAnalytics> analyticsProvider) {
        // Returns a fresh factory on every call; no factory instance is cached.
        return new ReserveFlowFactory(apiProvider, sessionProvider, repositoryProvider, navigatorProvider, helperProvider, scopeProvider, analyticsProvider);
    }

    /**
     * Values pass through in the order of the ReserveStateMachine constructor. The stateMachine
     * parameter carries the SpotStateCallback, and sessionRepository carries the AccountRepository.
     */
    public static ReserveStateMachine newInstance(ClassRepository classRepository, AccountRepository sessionRepository, DispatcherProvider dispatcherProvider, Navigator navigator, SpotStateCallback stateMachine,
                                     kotlinx.coroutines.CoroutineScope _scope, EventAnalytics analytics) {
        return new ReserveStateMachine(classRepository, sessionRepository, dispatcherProvider, navigator, stateMachine, _scope, analytics);
    }

    public ReserveStateMachine get() {
        // Resolves the providers left to right in argument order, one get() each, so every call
        // costs seven lookups. Whether the values are shared between machines depends on each
        // provider, not on this factory.
        return newInstance(this.apiProvider.get(), this.sessionProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.helperProvider.get(), this.scopeProvider.get(), this.analyticsProvider.get());
    }
}
