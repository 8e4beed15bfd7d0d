/*
 * Builds CheckoutPayments from Android Resources and a StripeManager. get() resolves the resources
 * first, then the StripeManager, and returns a new CheckoutPayments on each call.
 */
package com.caldano.gritty.ui.buy;

import android.content.res.Resources;

import com.caldano.gritty.payment.StripeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<CheckoutPayments> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<StripeManager> stripeManagerProvider;

  public ResourcesFactory(Provider<Resources> resourcesProvider,
      Provider<StripeManager> stripeManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.stripeManagerProvider = stripeManagerProvider;
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider,
      Provider<StripeManager> stripeManagerProvider) {
    return new ResourcesFactory(resourcesProvider, stripeManagerProvider);
  }

  public static CheckoutPayments newInstance(Resources resources,
      StripeManager stripeManager) {
    // Takes values that are already resolved; the order, Resources then StripeManager, must match
    // the CheckoutPayments constructor.
    return new CheckoutPayments(resources, stripeManager);
  }

  @Override
  public CheckoutPayments get() {
    return newInstance(resourcesProvider.get(), stripeManagerProvider.get());
  }
}
