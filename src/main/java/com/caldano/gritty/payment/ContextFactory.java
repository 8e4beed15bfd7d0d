/*
 * Supplies StripeProvider objects to Dagger; get() reads one Android Context from contextProvider
 * and passes it through newInstance to the StripeProvider constructor.
 */
package com.caldano.gritty.payment;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<StripeProvider> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }

  public static StripeProvider newInstance(Context context) {
    return new StripeProvider(context);
  }

  @Override
  public StripeProvider get() {
    // A new StripeProvider is built on every call, and the provider decides which Context it
    // receives.
    return newInstance(contextProvider.get());
  }
}
