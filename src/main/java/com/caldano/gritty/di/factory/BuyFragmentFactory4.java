/*
 * Supplies the checkout screen as a plain Fragment: get fetches a BuyCheckoutFragment from its
 * provider, calls CheckoutModule's provideFragment with it, and returns that same fragment object
 * as a Fragment.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.buy.BuyCheckoutFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BuyFragmentFactory4 implements Factory<Fragment> {
  private final CheckoutModule module;

  private final Provider<BuyCheckoutFragment> buyCheckoutFragmentProvider;

  public BuyFragmentFactory4(CheckoutModule module,
      Provider<BuyCheckoutFragment> buyCheckoutFragmentProvider) {
    this.module = module;
    this.buyCheckoutFragmentProvider = buyCheckoutFragmentProvider;
  }

  @Override
  public Fragment get() {
    return proxyProvideFragment(module, buyCheckoutFragmentProvider.get());
  }

  public static BuyFragmentFactory4 create(CheckoutModule module,
      Provider<BuyCheckoutFragment> buyCheckoutFragmentProvider) {
    return new BuyFragmentFactory4(module, buyCheckoutFragmentProvider);
  }

  public static Fragment proxyProvideFragment(CheckoutModule instance,
      BuyCheckoutFragment buyCheckoutFragment) {
    // the fragment itself is bound
    instance.provideFragment(buyCheckoutFragment);
    // The null check is on the provider's fragment, not on provideFragment's result, so a null
    // from the provider fails here.
    Preconditions.checkNotNullFromProvides(buyCheckoutFragment);
    // The object received is the object returned, so the BuyCheckoutFragment and the Fragment
    // binding are one instance.
    return (Fragment) buyCheckoutFragment;
  }
}
