/*
 * Supplies the country dialog as a plain Fragment: get fetches a CountryDialog, calls
 * CountryDialogModule's provideFragment with it, and returns that same dialog object typed as
 * Fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.locationselect.CountryDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory2 implements Factory<Fragment> {
  private final CountryDialogModule module;

  private final Provider<CountryDialog> countryDialogProvider;

  public FragmentFactory2(CountryDialogModule module, Provider<CountryDialog> countryDialogProvider) {
    this.module = module;
    this.countryDialogProvider = countryDialogProvider;
  }

  @Override
  public Fragment get() {
    return proxyProvideFragment(module, countryDialogProvider.get());
  }

  public static FragmentFactory2 create(CountryDialogModule module,
      Provider<CountryDialog> countryDialogProvider) {
    return new FragmentFactory2(module, countryDialogProvider);
  }

  public static Fragment proxyProvideFragment(CountryDialogModule instance,
      CountryDialog countryDialog) {
    // the dialog itself is bound as the fragment
    instance.provideFragment(countryDialog);
    // The provider's dialog is the value checked here, not provideFragment's result, so a null
    // dialog fails with NullPointerException.
    Preconditions.checkNotNullFromProvides(countryDialog);
    // The same instance is returned, so the CountryDialog and Fragment bindings refer to one
    // object.
    return (Fragment) countryDialog;
  }
}
