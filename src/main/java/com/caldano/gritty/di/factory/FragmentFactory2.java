package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.locationselect.CountryDialog;
import h.c.d;
import h.c.g_2;
import i.a.a_2;

/**
 * Binds CountryDialog as a plain Fragment through CountryDialogModule.
 */
public final class FragmentFactory2 implements d<Fragment> {
  private final CountryDialogModule module;

  private final a_2<CountryDialog> countryDialogProvider;

  public FragmentFactory2(CountryDialogModule module, a_2<CountryDialog> countryDialogProvider) {
    this.module = module;
    this.countryDialogProvider = countryDialogProvider;
  }

  @Override
  public Fragment get() {
    return proxyProvideFragment(module, countryDialogProvider.get());
  }

  public static FragmentFactory2 create(CountryDialogModule module,
      a_2<CountryDialog> countryDialogProvider) {
    return new FragmentFactory2(module, countryDialogProvider);
  }

  /**
   * The module's result is ignored and the dialog is returned cast to Fragment. CountryDialog must
   * extend Fragment, or the cast throws ClassCastException.
   */
  public static Fragment proxyProvideFragment(CountryDialogModule instance,
      CountryDialog countryDialog) {
    // the dialog itself is bound as the fragment
    instance.provideFragment(countryDialog);
    g_2.e(countryDialog);
    return (Fragment) countryDialog;
  }
}
