/*
 * Builds StripeManager instances for Dagger from seven providers: an AppCompatActivity, a
 * SetupResultChannel, a PaymentOutcomeChannel, PaymentApi, AccountRepository, Android Resources
 * and StripeProvider. The constructor and create only store the providers. get() reads them and
 * hands the values to newInstance, which passes them to the StripeManager constructor by position.
 * Four of the inputs are types produced by other factories here: CoroutineScopeFactory,
 * CoroutineViewModelFactory, ContextFactory and SessionStateFactory.
 */
package com.caldano.gritty.payment;

import android.content.res.Resources;

import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.api.PaymentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Match fields by type, not by name: presenterProvider yields SetupResultChannel, routerProvider
 * PaymentOutcomeChannel, analyticsProvider AccountRepository and contextProvider StripeProvider.
 */
public final class ScreenPresenterFactory implements Factory<StripeManager> {
  private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;

  private final Provider<SetupResultChannel> presenterProvider;

  private final Provider<PaymentOutcomeChannel> routerProvider;

  private final Provider<PaymentApi> apiProvider;

  private final Provider<AccountRepository> analyticsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<StripeProvider> contextProvider;

  public ScreenPresenterFactory(
      Provider<androidx.appcompat.app.AppCompatActivity> activityProvider,
      Provider<SetupResultChannel> presenterProvider,
      Provider<PaymentOutcomeChannel> routerProvider,
      Provider<PaymentApi> apiProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeProvider> contextProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
  }

  public static ScreenPresenterFactory create(
      Provider<androidx.appcompat.app.AppCompatActivity> activityProvider,
      Provider<SetupResultChannel> presenterProvider,
      Provider<PaymentOutcomeChannel> routerProvider,
      Provider<PaymentApi> apiProvider,
      Provider<AccountRepository> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<StripeProvider> contextProvider) {
    return new ScreenPresenterFactory(
        activityProvider, presenterProvider, routerProvider, apiProvider, analyticsProvider, resourcesProvider, contextProvider);
  }

  /**
   * Parameter order mirrors the StripeManager constructor. Adding a dependency means updating the
   * fields, the constructor, create, this method and get() together.
   */
  public static StripeManager newInstance(
      androidx.appcompat.app.AppCompatActivity activity,
      SetupResultChannel setupResultChannel,
      PaymentOutcomeChannel paymentOutcomeChannel,
      PaymentApi paymentApi,
      AccountRepository accountRepository,
      Resources resources,
      StripeProvider stripeProvider) {
    return new StripeManager(activity, setupResultChannel, paymentOutcomeChannel, paymentApi, accountRepository, resources, stripeProvider);
  }

  @Override
  public StripeManager get() {
    // Keep this order: androidx.appcompat.app.AppCompatActivity, SetupResultChannel, PaymentOutcomeChannel,
    // PaymentApi, AccountRepository, Resources, StripeProvider. Each provider is queried once per
    // call.
    return newInstance(
        activityProvider.get(),
        presenterProvider.get(),
        routerProvider.get(),
        apiProvider.get(),
        analyticsProvider.get(),
        resourcesProvider.get(),
        contextProvider.get());
  }
}
