/*
 * Exposes a PersonalInformationFragment as a plain Fragment. get() fetches the fragment from its
 * Provider and passes it through PersonalInformationModule. Each get() repeats both steps, and
 * nothing is kept between calls.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.PersonalInformationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyFragmentFactory implements Factory<Fragment> {
  private final PersonalInformationModule module;

  private final Provider<PersonalInformationFragment> fragmentProvider;

  public BuyFragmentFactory(PersonalInformationModule module,
      Provider<PersonalInformationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static BuyFragmentFactory create(PersonalInformationModule module,
      Provider<PersonalInformationFragment> fragmentProvider) {
    return new BuyFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provide(PersonalInformationModule module, PersonalInformationFragment fragment) {
    // The module picks the Fragment returned for the given fragment; a null result throws
    // NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provide(module, fragmentProvider.get());
  }
}
