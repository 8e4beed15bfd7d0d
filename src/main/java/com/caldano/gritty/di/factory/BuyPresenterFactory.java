/*
 * Builds the BuyStateMachine for the buy screen by resolving thirteen dependencies from providers
 * and handing them, together with BuyModule2, to the module's providePresenter. The constructor
 * and create take the providers in the same order in which provideBuyPresenter takes the resolved
 * values, and get() resolves them in that order on every call. Many field names do not match the
 * types they hold, so the parameter types, not the field names, tell which provider feeds which
 * argument. The module's result is null-checked before it is returned.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.ui.buy.BuyFragment;
import com.caldano.gritty.ui.buy.BuyStateMachine;
import com.caldano.gritty.ui.buy.PaymentRepositoryFactory;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.LabeledBase;
import com.caldano.gritty.ui.util.LoadStateEventHolder;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.ui.util.ReserveLifecycleChannel;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class BuyPresenterFactory implements Factory<BuyStateMachine> {
    /**
     * Holds the TenantApi provider, whose value is the first argument to providePresenter.
     */
    private final Provider<TenantApi> apiService;
    /**
     * Holds the GrittyApiService provider, whose value is passed second.
     */
    private final Provider<GrittyApiService> apiClient;
    private final Provider<BuyFragment> buyFragmentProvider;
    private final BuyModule2 module;
    /**
     * Holds the PaymentRepositoryFactory provider, whose value is the last of the thirteen
     * arguments.
     */
    private final Provider<PaymentRepositoryFactory> buyActionProvider;
    /**
     * Holds the ReserveLifecycleChannel provider, whose value is passed third.
     */
    private final Provider<ReserveLifecycleChannel> dialogProvider;
    /**
     * Holds the MessageSource<LabeledBase> provider, whose value is passed ninth.
     */
    private final Provider<MessageSource<LabeledBase>> eventBusProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    /**
     * Holds the EventAnalytics provider, whose value is passed twelfth, just before the
     * PaymentRepositoryFactory.
     */
    private final Provider<EventAnalytics> analyticsProvider;
    /**
     * This is the CoroutineScope provider. The DispatcherProvider provider is utilProvider, and both reach
     * providePresenter as separate arguments.
     */
    private final Provider<CoroutineScope> dispatcherProvider;
    /**
     * Holds the LoadStateEventHolder provider, whose value is passed eighth, right after the
     * Navigator.
     */
    private final Provider<LoadStateEventHolder> toastProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Resources> resourcesProvider;
    /**
     * Holds the DispatcherProvider provider, whose value is passed sixth, right after the
     * BuyFragment.
     */
    private final Provider<DispatcherProvider> utilProvider;

    /**
     * Only stores the providers. Nothing is resolved until get(), so building this factory does
     * not create a BuyFragment or any other dependency.
     */
    public BuyPresenterFactory(BuyModule2 buyModule, Provider<TenantApi> tenantApiProvider, Provider<GrittyApiService> grittyApiServiceProvider, Provider<ReserveLifecycleChannel> lifecycleChannelProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<BuyFragment> buyFragmentProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Navigator> navigatorProvider, Provider<LoadStateEventHolder> loadStateEventHolderProvider, Provider<MessageSource<LabeledBase>> messageSourceProvider, Provider<Resources> resourcesProvider, Provider<CoroutineScope> dispatcherProvider, Provider<EventAnalytics> eventAnalyticsProvider, Provider<PaymentRepositoryFactory> paymentRepositoryFactoryProvider) {
        this.module = buyModule;
        this.apiService = tenantApiProvider;
        this.apiClient = grittyApiServiceProvider;
        this.dialogProvider = lifecycleChannelProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.buyFragmentProvider = buyFragmentProvider;
        this.utilProvider = dispatcherProviderProvider;
        this.navigatorProvider = navigatorProvider;
        this.toastProvider = loadStateEventHolderProvider;
        this.eventBusProvider = messageSourceProvider;
        this.resourcesProvider = resourcesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = eventAnalyticsProvider;
        this.buyActionProvider = paymentRepositoryFactoryProvider;
    }

    /**
     * Pure pass-through: the thirteen values reach providePresenter in the order they arrive here.
     * If the module returns a null BuyStateMachine, the check throws a NullPointerException.
     */
    public static BuyStateMachine provideBuyPresenter(BuyModule2 buyModule, TenantApi tenantApi, GrittyApiService grittyApiService, ReserveLifecycleChannel reserveLifecycleChannel, AccountRepository accountRepository, BuyFragment buyFragment, DispatcherProvider dispatcherProvider, Navigator navigator, LoadStateEventHolder loadStateEventHolder, MessageSource<LabeledBase> messageSource, Resources resources, CoroutineScope dispatcher, EventAnalytics eventAnalytics, PaymentRepositoryFactory paymentRepositoryFactory) {
        BuyStateMachine providePresenter = buyModule.providePresenter(tenantApi, grittyApiService, reserveLifecycleChannel, accountRepository, buyFragment, dispatcherProvider, navigator, loadStateEventHolder, messageSource, resources, dispatcher, eventAnalytics, paymentRepositoryFactory);
        dagger.internal.Preconditions.checkNotNullFromProvides(providePresenter);
        return providePresenter;
    }

    /**
     * Static counterpart of the constructor with the same argument order; each call returns a new
     * factory.
     */
    public static BuyPresenterFactory create(BuyModule2 buyModule, Provider<TenantApi> tenantApiProvider, Provider<GrittyApiService> grittyApiServiceProvider, Provider<ReserveLifecycleChannel> lifecycleChannelProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<BuyFragment> buyFragmentProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Navigator> navigatorProvider, Provider<LoadStateEventHolder> loadStateEventHolderProvider, Provider<MessageSource<LabeledBase>> messageSourceProvider, Provider<Resources> resourcesProvider, Provider<CoroutineScope> dispatcherProvider, Provider<EventAnalytics> eventAnalyticsProvider, Provider<PaymentRepositoryFactory> paymentRepositoryFactoryProvider) {
        return new BuyPresenterFactory(buyModule, tenantApiProvider, grittyApiServiceProvider, lifecycleChannelProvider, accountRepositoryProvider, buyFragmentProvider, dispatcherProviderProvider, navigatorProvider, loadStateEventHolderProvider, messageSourceProvider, resourcesProvider, dispatcherProvider, eventAnalyticsProvider, paymentRepositoryFactoryProvider);
    }

    @Override // javax.inject.Provider
    public BuyStateMachine get() {
        // Calls get() on all thirteen providers on every call; whether those are fresh instances
        // is up to each provider. The argument order here must match the parameter list of
        // provideBuyPresenter.
        return provideBuyPresenter(this.module, this.apiService.get(), this.apiClient.get(), this.dialogProvider.get(), this.accountRepositoryProvider.get(), this.buyFragmentProvider.get(), this.utilProvider.get(), this.navigatorProvider.get(), this.toastProvider.get(), this.eventBusProvider.get(), this.resourcesProvider.get(), this.dispatcherProvider.get(), this.analyticsProvider.get(), this.buyActionProvider.get());
    }
}
