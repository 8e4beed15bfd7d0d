package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.CountryDialog;
import com.caldano.gritty.locationselect.CountryStateCallback;
import h.c.d;
import h.c.g_2;
import i.a.a_2;

/**
 * Supplies the CountryDialog from viewProvider as the CountryStateCallback binding.
 */
public final class LifecycleFactory implements d<CountryStateCallback> {
  private final CountryDialogModule module;

  private final a_2<CountryDialog> viewProvider;

  public LifecycleFactory(CountryDialogModule module, a_2<CountryDialog> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public CountryStateCallback get() {
    return proxyProvideLifecycle(module, viewProvider.get());
  }

  public static LifecycleFactory create(CountryDialogModule module,
      a_2<CountryDialog> viewProvider) {
    return new LifecycleFactory(module, viewProvider);
  }

  /**
   * The result of provideCountryDialogView is ignored. CountryDialog must implement
   * CountryStateCallback, or the returned cast throws ClassCastException.
   */
  public static CountryStateCallback proxyProvideLifecycle(CountryDialogModule instance,
      CountryDialog view) {
    // the dialog itself is bound as the callback
    instance.provideCountryDialogView(view);
    g_2.e(view);
    return (CountryStateCallback) view;
  }
}
