/*
 * Creates the AccountPurchasesStateMachine from nine dependencies through AccountPurchasesModule's
 * createPurchasesPresenter. The factory keeps one provider per dependency and no built state
 * machine. Each get asks all nine providers once, in this order: state listener, scope, account
 * repository, dispatchers, resources, navigator, row label relay, components builder, analytics.
 * It then calls the static provide, which forwards those values to the module in the same order
 * and throws NullPointerException if the module returns null. create wraps providers into a
 * factory, while provide can be used directly with ready values.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.about.AccountPurchasesStateMachine;
import com.caldano.gritty.about.ComponentsStateListener;
import com.caldano.gritty.about.OrderComponentsBuilder;
import com.caldano.gritty.components2.RowLabelEventRelay;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.DispatcherProvider;
import kotlinx.coroutines.CoroutineScope;

public final class PresenterFactory2 implements dagger.internal.Factory<AccountPurchasesStateMachine> {
    private final AccountPurchasesModule module;

    private final javax.inject.Provider<ComponentsStateListener> stateListenerProvider;

    private final javax.inject.Provider<CoroutineScope> scopeProvider;

    /**
     * This is the AccountRepository from com.caldano.gritty.repository, a different type from the
     * AgreementRepository that AgreementViewFactory uses.
     */
    private final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    /**
     * NavigationFactory in this package is one factory that yields a Navigator, built by
     * HomeNavigationModule.
     */
    private final javax.inject.Provider<Navigator> navigatorProvider;

    private final javax.inject.Provider<RowLabelEventRelay> rowLabelEventRelayProvider;

    private final javax.inject.Provider<OrderComponentsBuilder> componentsBuilderProvider;

    private final javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider;

    public PresenterFactory2(AccountPurchasesModule module,
        javax.inject.Provider<ComponentsStateListener> stateListenerProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
        javax.inject.Provider<AccountRepository> accountRepositoryProvider,
        javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<Resources> resourcesProvider,
        javax.inject.Provider<Navigator> navigatorProvider,
        javax.inject.Provider<RowLabelEventRelay> rowLabelEventRelayProvider,
        javax.inject.Provider<OrderComponentsBuilder> componentsBuilderProvider,
        javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider) {
        this.module = module;
        this.stateListenerProvider = stateListenerProvider;
        this.scopeProvider = scopeProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.resourcesProvider = resourcesProvider;
        this.navigatorProvider = navigatorProvider;
        this.rowLabelEventRelayProvider = rowLabelEventRelayProvider;
        this.componentsBuilderProvider = componentsBuilderProvider;
        this.eventAnalyticsProvider = eventAnalyticsProvider;
    }

    @Override
    public AccountPurchasesStateMachine get() {
        // Ten arguments reach provide: the module plus one value from each of the nine providers,
        // read left to right.
        return provide(module, stateListenerProvider.get(), scopeProvider.get(), accountRepositoryProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), navigatorProvider.get(), rowLabelEventRelayProvider.get(), componentsBuilderProvider.get(), eventAnalyticsProvider.get());
    }

    /**
     * Only stores the providers; none of them is called until get runs, so building the factory
     * triggers no dependency lookups.
     */
    public static PresenterFactory2 create(AccountPurchasesModule module,
        javax.inject.Provider<ComponentsStateListener> stateListenerProvider, javax.inject.Provider<CoroutineScope> scopeProvider,
        javax.inject.Provider<AccountRepository> accountRepositoryProvider,
        javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<Resources> resourcesProvider,
        javax.inject.Provider<Navigator> navigatorProvider,
        javax.inject.Provider<RowLabelEventRelay> rowLabelEventRelayProvider,
        javax.inject.Provider<OrderComponentsBuilder> componentsBuilderProvider,
        javax.inject.Provider<com.caldano.gritty.analytics.EventAnalytics> eventAnalyticsProvider) {
        return new PresenterFactory2(module, stateListenerProvider, scopeProvider, accountRepositoryProvider, dispatcherProvider, resourcesProvider, navigatorProvider, rowLabelEventRelayProvider, componentsBuilderProvider, eventAnalyticsProvider);
    }

    public static AccountPurchasesStateMachine provide(AccountPurchasesModule instance,
        ComponentsStateListener stateListener, CoroutineScope scope, AccountRepository accountRepository,
        DispatcherProvider dispatcherProvider, Resources resources, Navigator navigator,
        RowLabelEventRelay rowLabelEventRelay, OrderComponentsBuilder componentsBuilder,
        com.caldano.gritty.analytics.EventAnalytics eventAnalytics) {
        // The module decides how the nine dependencies are combined; this method passes them
        // through unchanged and in the order it received them.
        AccountPurchasesStateMachine stateMachine = instance.createPurchasesPresenter(stateListener, scope, accountRepository, dispatcherProvider, resources, navigator, rowLabelEventRelay, componentsBuilder, eventAnalytics);
        // Turns a null from the module into an immediate NullPointerException, so a missing state
        // machine shows up at injection time rather than at first use.
        dagger.internal.Preconditions.checkNotNullFromProvides(stateMachine);
        return stateMachine;
    }
}
