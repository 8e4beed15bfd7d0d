/*
 * Supplies a Fragment by passing an AccountPaymentOptionsFragment from its provider to
 * AccountCreditsModule.provideFragment. The create method builds the factory from the module and
 * the provider, and get() resolves the fragment and delegates to the static provideFragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.AccountPaymentOptionsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentProviderFactory implements Factory<Fragment> {
  private final AccountCreditsModule module;

  private final Provider<AccountPaymentOptionsFragment> presenterProvider;

  public FragmentProviderFactory(AccountCreditsModule module,
      Provider<AccountPaymentOptionsFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, presenterProvider.get());
  }

  public static FragmentProviderFactory create(AccountCreditsModule module,
      Provider<AccountPaymentOptionsFragment> presenterProvider) {
    return new FragmentProviderFactory(module, presenterProvider);
  }

  // Throws a NullPointerException if the module returns null.
  public static Fragment provideFragment(AccountCreditsModule instance,
      AccountPaymentOptionsFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(presenter));
  }
}
