/*
 * Builds the CheckoutStateMachine for the buy checkout screen from CheckoutModule and thirteen
 * dependencies: network APIs, a page presenter, processing and one-time-payment relays, a
 * dispatcher provider, the checkout fragment, the account repository, a navigator, Android
 * resources, checkout payments, a coroutine scope and analytics. The constructor and create only
 * store the providers. get resolves all of them and passes them to the static
 * proxyProvideBuyViewModel, which calls provideCheckoutViewModel and rejects a null result.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class BuyViewModelFactory3 implements Factory<CheckoutStateMachine> {
  /**
   * Module whose provideCheckoutViewModel builds the state machine; one module object serves every
   * get.
   */
  private final CheckoutModule module;

  private final Provider<TenantApi> tenantApiProvider;

  private final Provider<GrittyApiService> grittyApiServiceProvider;

  private final Provider<BuyPagePresenter> buyPagePresenterProvider;

  private final Provider<ProcessingRelay> buyProcessingRelayProvider;

  private final Provider<OneTimePaymentRelay> buyOtpRelayProvider;

  private final Provider<DispatcherProvider> dispatcherProvider2Provider;

  /**
   * Supplies the BuyCheckoutFragment passed as util, the seventh argument to
   * provideCheckoutViewModel.
   */
  private final Provider<BuyCheckoutFragment> utilProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the Android Resources handed to provideCheckoutViewModel as its tenth argument.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<CheckoutPayments> checkoutProvider;

  /**
   * Supplies the CoroutineScope passed twelfth to provideCheckoutViewModel.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Only stores the module and providers; none is called here, so construction cannot fail on a
   * missing dependency.
   */
  public BuyViewModelFactory3(CheckoutModule module, Provider<TenantApi> tenantApiProvider,
      Provider<GrittyApiService> grittyApiServiceProvider,
      Provider<BuyPagePresenter> buyPagePresenterProvider,
      Provider<ProcessingRelay> buyProcessingRelayProvider,
      Provider<OneTimePaymentRelay> buyOtpRelayProvider,
      Provider<DispatcherProvider> dispatcherProvider2Provider,
      Provider<BuyCheckoutFragment> utilProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<CheckoutPayments> checkoutProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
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

  @Override
  public CheckoutStateMachine get() {
    // All thirteen providers are asked on each call, in parameter order, before
    // provideCheckoutViewModel runs; if one get throws, the providers after it are not asked and
    // no state machine is built.
    return proxyProvideBuyViewModel(module, tenantApiProvider.get(), grittyApiServiceProvider.get(), buyPagePresenterProvider.get(), buyProcessingRelayProvider.get(), buyOtpRelayProvider.get(), dispatcherProvider2Provider.get(), utilProvider.get(), accountRepositoryProvider.get(), navigatorProvider.get(), resourcesProvider.get(), checkoutProvider.get(), coroutineScopeProvider.get(), eventAnalyticsProvider.get());
  }

  /**
   * Same arguments in the same order as the constructor, with no checks added.
   */
  public static BuyViewModelFactory3 create(CheckoutModule module,
      Provider<TenantApi> tenantApiProvider, Provider<GrittyApiService> grittyApiServiceProvider,
      Provider<BuyPagePresenter> buyPagePresenterProvider,
      Provider<ProcessingRelay> buyProcessingRelayProvider,
      Provider<OneTimePaymentRelay> buyOtpRelayProvider,
      Provider<DispatcherProvider> dispatcherProvider2Provider,
      Provider<BuyCheckoutFragment> utilProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<CheckoutPayments> checkoutProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new BuyViewModelFactory3(module, tenantApiProvider, grittyApiServiceProvider, buyPagePresenterProvider, buyProcessingRelayProvider, buyOtpRelayProvider, dispatcherProvider2Provider, utilProvider, accountRepositoryProvider, navigatorProvider, resourcesProvider, checkoutProvider, coroutineScopeProvider, eventAnalyticsProvider);
  }

  /**
   * Passes its arguments through unchanged and in the same order to provideCheckoutViewModel, so
   * it can also be called directly with dependencies built by hand.
   */
  public static CheckoutStateMachine proxyProvideBuyViewModel(CheckoutModule instance,
      TenantApi tenantApi, GrittyApiService grittyApiService,
      BuyPagePresenter buyPagePresenter, ProcessingRelay buyProcessingRelay,
      OneTimePaymentRelay buyOtpRelay, DispatcherProvider dispatcherProvider2,
      BuyCheckoutFragment util, AccountRepository accountRepository, Navigator navigator,
      Resources resources, CheckoutPayments checkout, CoroutineScope coroutineScope,
      EventAnalytics eventAnalytics) {
    // Each call builds the state machine through the module afresh, and nothing is cached.
    CheckoutStateMachine stateMachine = instance.provideCheckoutViewModel(tenantApi, grittyApiService, buyPagePresenter, buyProcessingRelay, buyOtpRelay, dispatcherProvider2, util, accountRepository, navigator, resources, checkout, coroutineScope, eventAnalytics);
    // The state machine handed to checkNotNullFromProvides is the same object returned.
    Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }
}
