/*
 * Supplies a StateRenderer of PurchasedAddonsState by taking the PurchasedAddonsFragment from its
 * provider, calling PurchasedAddonsModule's provideStateCallback with it, and returning that same
 * fragment as the renderer. ReserveFragmentFactory5 binds the same fragment type as a Fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState;
import com.caldano.gritty.ui.util.StateRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScreenStateFactory2 implements Factory<StateRenderer<PurchasedAddonsState>> {
  private final PurchasedAddonsModule module;

  private final Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider;

  public ScreenStateFactory2(PurchasedAddonsModule module,
      Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    this.module = module;
    this.purchasedAddonsFragmentProvider = purchasedAddonsFragmentProvider;
  }

  @Override
  public StateRenderer<PurchasedAddonsState> get() {
    return proxyProvideScreenState(module, purchasedAddonsFragmentProvider.get());
  }

  public static ScreenStateFactory2 create(PurchasedAddonsModule module,
      Provider<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    return new ScreenStateFactory2(module, purchasedAddonsFragmentProvider);
  }

  public static StateRenderer<PurchasedAddonsState> proxyProvideScreenState(
      PurchasedAddonsModule instance, PurchasedAddonsFragment purchasedAddonsFragment) {
    // the fragment itself is bound as the renderer
    instance.provideStateCallback(purchasedAddonsFragment);
    // Checks the fragment from the provider, not provideStateCallback's result, so a null fragment
    // throws NullPointerException.
    Preconditions.checkNotNullFromProvides(purchasedAddonsFragment);
    // The cast is checked only against the raw StateRenderer at runtime, because the
    // PurchasedAddonsState type argument is erased, and the renderer is the fragment object
    // itself.
    return (StateRenderer<PurchasedAddonsState>) purchasedAddonsFragment;
  }
}
