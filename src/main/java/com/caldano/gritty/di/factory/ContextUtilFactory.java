/*
 * Supplies an AlertPresenter by passing the Context from its provider to AlertManagerModule's
 * provideAlertManager and rejecting a null result.
 */
package com.caldano.gritty.di.factory;

import android.content.Context;
import com.caldano.gritty.ui.util.AlertPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextUtilFactory implements Factory<AlertPresenter> {
  private final AlertManagerModule module;

  private final Provider<Context> contextProvider;

  public ContextUtilFactory(AlertManagerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertPresenter get() {
    // A Context is fetched anew on each get and an alert presenter is built for it, so nothing is
    // shared between calls here.
    return proxyProvideUtil(module, contextProvider.get());
  }

  public static ContextUtilFactory create(AlertManagerModule module,
      Provider<Context> contextProvider) {
    return new ContextUtilFactory(module, contextProvider);
  }

  public static AlertPresenter proxyProvideUtil(AlertManagerModule instance, Context context) {
    AlertPresenter alertPresenter = instance.provideAlertManager(context);
    // Throws NullPointerException when provideAlertManager returns null.
    Preconditions.checkNotNullFromProvides(alertPresenter);
    return alertPresenter;
  }
}
