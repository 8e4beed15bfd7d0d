package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.ui.buy.BuyCheckoutFragment;
import com.caldano.gritty.ui.buy.BuyPagePresenter;
import com.caldano.gritty.ui.buy.CheckoutPayments;
import com.caldano.gritty.ui.buy.CheckoutStateMachine;
import com.caldano.gritty.ui.buy.OneTimePaymentRelay;
import com.caldano.gritty.ui.buy.ProcessingRelay;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.DispatcherProvider;
import h.c.d;
import h.c.g_2;
import i.a.a_2;
import kotlinx.coroutines.i0;

/**
 * Supplies CheckoutStateMachine by passing thirteen resolved dependencies to
 * CheckoutModule.provideCheckoutViewModel. The dependency named util is the BuyCheckoutFragment
 * itself.
 */
public final class BuyViewModelFactory3 implements d<CheckoutStateMachine> {
  private final CheckoutModule module;

  private final a_2<TenantApi> tenantApiProvider;

  private final a_2<GrittyApiService> grittyApiServiceProvider;

  private final a_2<BuyPagePresenter> buyPagePresenterProvider;

  private final a_2<ProcessingRelay> buyProcessingRelayProvider;

  private final a_2<OneTimePaymentRelay> buyOtpRelayProvider;

  private final a_2<DispatcherProvider> dispatcherProvider2Provider;

  private final a_2<BuyCheckoutFragment> utilProvider;

  private final a_2<AccountRepository> accountRepositoryProvider;

  private final a_2<Navigator> navigatorProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<CheckoutPayments> checkoutProvider;

  private final a_2<i0> coroutineScopeProvider;

  private final a_2<EventAnalytics> eventAnalyticsProvider;

  /**
   * The constructor only stores the module and the providers. No dependency is resolved until
   * get() runs.
   */
  public BuyViewModelFactory3(CheckoutModule module, a_2<TenantApi> tenantApiProvider,
      a_2<GrittyApiService> grittyApiServiceProvider,
      a_2<BuyPagePresenter> buyPagePresenterProvider,
      a_2<ProcessingRelay> buyProcessingRelayProvider,
      a_2<OneTimePaymentRelay> buyOtpRelayProvider,
      a_2<DispatcherProvider> dispatcherProvider2Provider,
      a_2<BuyCheckoutFragment> utilProvider, a_2<AccountRepository> accountRepositoryProvider,
      a_2<Navigator> navigatorProvider, a_2<Resources> resourcesProvider,
      a_2<CheckoutPayments> checkoutProvider, a_2<i0> coroutineScopeProvider,
      a_2<EventAnalytics> eventAnalyticsProvider) {
    this.module = module;
    this.tenantApiProvider = tenantApiProvider;
    this.grittyApiServiceProvider = grittyApiServiceProvider;
    this.buyPagePresenterProvider = buyPagePresenterProvider;
    this.buyProcessingRelayProvider = buyProcessingRelayProvider;
    this.buyOtpRelayProvider = buyOtpRelayProvider;
    this.dispatcherProvider2Provider = dispatcherProvider2Provider;
    this.utilProvider = utilProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.checkoutProvider = checkoutProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  /**
   * Each call resolves all thirteen providers and then calls the module once. Java evaluates
   * arguments left to right, so tenantApi is resolved first and eventAnalytics last. Nothing is
   * cached, so every get() reaches provideCheckoutViewModel again.
   */
  @Override
  public CheckoutStateMachine get() {
    return proxyProvideBuyViewModel(module, tenantApiProvider.get(), grittyApiServiceProvider.get(), buyPagePresenterProvider.get(), buyProcessingRelayProvider.get(), buyOtpRelayProvider.get(), dispatcherProvider2Provider.get(), utilProvider.get(), accountRepositoryProvider.get(), navigatorProvider.get(), resourcesProvider.get(), checkoutProvider.get(), coroutineScopeProvider.get(), eventAnalyticsProvider.get());
  }

  public static BuyViewModelFactory3 create(CheckoutModule module,
      a_2<TenantApi> tenantApiProvider, a_2<GrittyApiService> grittyApiServiceProvider,
      a_2<BuyPagePresenter> buyPagePresenterProvider,
      a_2<ProcessingRelay> buyProcessingRelayProvider,
      a_2<OneTimePaymentRelay> buyOtpRelayProvider,
      a_2<DispatcherProvider> dispatcherProvider2Provider,
      a_2<BuyCheckoutFragment> utilProvider, a_2<AccountRepository> accountRepositoryProvider,
      a_2<Navigator> navigatorProvider, a_2<Resources> resourcesProvider,
      a_2<CheckoutPayments> checkoutProvider, a_2<i0> coroutineScopeProvider,
      a_2<EventAnalytics> eventAnalyticsProvider) {
    return new BuyViewModelFactory3(module, tenantApiProvider, grittyApiServiceProvider, buyPagePresenterProvider, buyProcessingRelayProvider, buyOtpRelayProvider, dispatcherProvider2Provider, utilProvider, accountRepositoryProvider, navigatorProvider, resourcesProvider, checkoutProvider, coroutineScopeProvider, eventAnalyticsProvider);
  }

  /**
   * Parameters are forwarded by position in the same order they arrive. To add, remove or reorder
   * a dependency, change the field, the constructor, create, get and this method together, and
   * keep one order across all of them.
   */
  public static CheckoutStateMachine proxyProvideBuyViewModel(CheckoutModule instance,
      TenantApi tenantApi, GrittyApiService grittyApiService,
      BuyPagePresenter buyPagePresenter, ProcessingRelay buyProcessingRelay,
      OneTimePaymentRelay buyOtpRelay, DispatcherProvider dispatcherProvider2,
      BuyCheckoutFragment util, AccountRepository accountRepository, Navigator navigator,
      Resources resources, CheckoutPayments checkout, i0 coroutineScope,
      EventAnalytics eventAnalytics) {
    CheckoutStateMachine stateMachine = instance.provideCheckoutViewModel(tenantApi, grittyApiService, buyPagePresenter, buyProcessingRelay, buyOtpRelay, dispatcherProvider2, util, accountRepository, navigator, resources, checkout, coroutineScope, eventAnalytics);
    // The state machine handed to g_2.e is the same object returned.
    g_2.e(stateMachine);
    return stateMachine;
  }
}
