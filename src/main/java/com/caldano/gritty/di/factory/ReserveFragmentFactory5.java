/*
 * Supplies the purchased add-ons screen as a plain Fragment: get fetches a
 * PurchasedAddonsFragment, calls PurchasedAddonsModule's provideFragment with it, and returns that
 * same object typed as Fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReserveFragmentFactory5 implements Factory<Fragment> {
  private final PurchasedAddonsModule module;

  private final Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider;

  public ReserveFragmentFactory5(PurchasedAddonsModule module,
      Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    this.module = module;
    this.purchasedAddonsFragmentProvider = purchasedAddonsFragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyProvideFragment(module, purchasedAddonsFragmentProvider.get());
  }

  public static ReserveFragmentFactory5 create(PurchasedAddonsModule module,
      Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    return new ReserveFragmentFactory5(module, purchasedAddonsFragmentProvider);
  }

  public static Fragment proxyProvideFragment(PurchasedAddonsModule instance,
      PurchasedAddonsFragment purchasedAddonsFragment) {
    // the fragment itself is bound
    instance.provideFragment(purchasedAddonsFragment);
    // This checks the provider's fragment, not provideFragment's result, so a null fragment fails
    // here with NullPointerException.
    Preconditions.checkNotNullFromProvides(purchasedAddonsFragment);
    // The same object is returned, so the Fragment binding and the PurchasedAddonsFragment share
    // one instance, as with ScreenStateFactory2.
    return (Fragment) purchasedAddonsFragment;
  }
}
