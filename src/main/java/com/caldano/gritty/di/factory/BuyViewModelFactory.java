/*
 * Produces an OtherPaymentsStateMachine from eight inputs: two API services, the
 * OtherPaymentsFragment, a coroutine scope, a DispatcherProvider, Resources, an AccountRepository
 * and EventAnalytics. The factory keeps one Provider per input plus the OtherPaymentsModule. get()
 * resolves every Provider and passes the values to provide(), which asks the module to build the
 * state machine. Because nothing is cached, each get() yields whatever the module builds from
 * freshly resolved inputs.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.ui.buy.OtherPaymentsFragment;
import com.caldano.gritty.ui.buy.OtherPaymentsStateMachine;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BuyViewModelFactory implements Factory<OtherPaymentsStateMachine> {
  /**
   * Module whose create method builds the state machine; the same instance serves every get() call
   * on this factory.
   */
  private final OtherPaymentsModule module;

  private final Provider<GrittyApiService> grittyApiServiceProvider;

  private final Provider<TenantApi> tenantApiProvider;

  private final Provider<OtherPaymentsFragment> fragmentProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Only stores the Providers; none is called until get(), so building the factory triggers no
   * dependency creation.
   */
  public BuyViewModelFactory(OtherPaymentsModule module,
      Provider<GrittyApiService> grittyApiServiceProvider,
      Provider<TenantApi> tenantApiProvider, Provider<OtherPaymentsFragment> fragmentProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.module = module;
    this.grittyApiServiceProvider = grittyApiServiceProvider;
    this.tenantApiProvider = tenantApiProvider;
    this.fragmentProvider = fragmentProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  public static BuyViewModelFactory create(OtherPaymentsModule module,
      Provider<GrittyApiService> grittyApiServiceProvider,
      Provider<TenantApi> tenantApiProvider, Provider<OtherPaymentsFragment> fragmentProvider,
      Provider<CoroutineScope> scopeProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new BuyViewModelFactory(module, grittyApiServiceProvider, tenantApiProvider, fragmentProvider, scopeProvider, dispatcherProvider, resourcesProvider, accountRepositoryProvider, eventAnalyticsProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds the eight resolved values; a
   * null from the module throws NullPointerException.
   */
  public static OtherPaymentsStateMachine provide(OtherPaymentsModule module,
      GrittyApiService grittyApiService, TenantApi tenantApi, OtherPaymentsFragment fragment,
      CoroutineScope scope, DispatcherProvider dispatcherProvider, Resources resources,
      AccountRepository accountRepository, EventAnalytics eventAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.createOtherPaymentsPresenter(grittyApiService, tenantApi, fragment, scope, dispatcherProvider, resources, accountRepository, eventAnalytics));
  }

  @Override
  public OtherPaymentsStateMachine get() {
    // Arguments are evaluated left to right, so grittyApiServiceProvider is called first and
    // eventAnalyticsProvider last; reordering the parameters changes the resolution order.
    return provide(module, grittyApiServiceProvider.get(), tenantApiProvider.get(), fragmentProvider.get(), scopeProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), accountRepositoryProvider.get(), eventAnalyticsProvider.get());
  }
}
