/*
 * Supplies a CountryStateCallback by taking the CountryDialog from its provider, calling
 * CountryDialogModule's provideCountryDialogView with it, and returning that dialog as the
 * callback.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.CountryDialog;
import com.caldano.gritty.locationselect.CountryStateCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LifecycleFactory implements Factory<CountryStateCallback> {
  private final CountryDialogModule module;

  private final Provider<CountryDialog> viewProvider;

  public LifecycleFactory(CountryDialogModule module, Provider<CountryDialog> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public CountryStateCallback get() {
    return proxyProvideLifecycle(module, viewProvider.get());
  }

  public static LifecycleFactory create(CountryDialogModule module,
      Provider<CountryDialog> viewProvider) {
    return new LifecycleFactory(module, viewProvider);
  }

  public static CountryStateCallback proxyProvideLifecycle(CountryDialogModule instance,
      CountryDialog view) {
    // the dialog itself is bound as the callback
    instance.provideCountryDialogView(view);
    // Checks the dialog from the provider, not provideCountryDialogView's result, so a null dialog
    // throws NullPointerException.
    Preconditions.checkNotNullFromProvides(view);
    // This cast throws ClassCastException if the dialog does not implement CountryStateCallback;
    // on success, the callback and the dialog are one object.
    return (CountryStateCallback) view;
  }
}
