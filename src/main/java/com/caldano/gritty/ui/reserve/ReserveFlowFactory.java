package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.data.AccountRepository;
import com.caldano.gritty.account.ClassRepository;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.DispatcherProvider;

/**
 * Builds a new ReserveStateMachine on every get() from seven providers. By type, apiProvider
 * yields the ClassRepository, sessionProvider the AccountRepository, repositoryProvider the
 * DispatcherProvider and helperProvider the ReserveCallback2.
 */
public final class ReserveFlowFactory implements h.c.d<ReserveStateMachine> {
    private final i.a.a_2<ClassRepository> apiProvider;

    private final i.a.a_2<AccountRepository> sessionProvider;

    private final i.a.a_2<DispatcherProvider> repositoryProvider;

    private final i.a.a_2<Navigator> navigatorProvider;

    private final i.a.a_2<ReserveCallback2> helperProvider;

    private final i.a.a_2<kotlinx.coroutines.i0> scopeProvider;

    private final i.a.a_2<EventAnalytics> analyticsProvider;

    public ReserveFlowFactory(i.a.a_2<ClassRepository> apiProvider, i.a.a_2<AccountRepository> sessionProvider, i.a.a_2<DispatcherProvider> repositoryProvider,
                              i.a.a_2<Navigator> navigatorProvider, i.a.a_2<ReserveCallback2> helperProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider,
                              i.a.a_2<EventAnalytics> analyticsProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.helperProvider = helperProvider;
        this.scopeProvider = scopeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ReserveFlowFactory create(i.a.a_2<ClassRepository> apiProvider, i.a.a_2<AccountRepository> sessionProvider, i.a.a_2<DispatcherProvider> repositoryProvider,
                                            i.a.a_2<Navigator> navigatorProvider, i.a.a_2<ReserveCallback2> helperProvider, i.a.a_2<kotlinx.coroutines.i0> scopeProvider,
                                            i.a.a_2<EventAnalytics> analyticsProvider) {
        return new ReserveFlowFactory(apiProvider, sessionProvider, repositoryProvider, navigatorProvider, helperProvider, scopeProvider, analyticsProvider);
    }

    /**
     * Values pass through in the order of the ReserveStateMachine constructor. The stateMachine
     * parameter carries the ReserveCallback2, and sessionRepository carries the AccountRepository.
     */
    public static ReserveStateMachine newInstance(ClassRepository classRepository, AccountRepository sessionRepository, DispatcherProvider dispatcherProvider, Navigator navigator, ReserveCallback2 stateMachine,
                                     kotlinx.coroutines.i0 _scope, EventAnalytics analytics) {
        return new ReserveStateMachine(classRepository, sessionRepository, dispatcherProvider, navigator, stateMachine, _scope, analytics);
    }

    /**
     * Each provider is read once per call, in declaration order.
     */
    public ReserveStateMachine get() {
        return newInstance(this.apiProvider.get(), this.sessionProvider.get(), this.repositoryProvider.get(), this.navigatorProvider.get(), this.helperProvider.get(), this.scopeProvider.get(), this.analyticsProvider.get());
    }
}
