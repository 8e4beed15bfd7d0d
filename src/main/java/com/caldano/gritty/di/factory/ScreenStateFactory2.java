package com.caldano.gritty.di.factory;

import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment;
import com.caldano.gritty.purchasedaddons.PurchasedAddonsState;
import com.caldano.gritty.ui.util.StateRenderer;
import h.c.d;
import h.c.g_2;
import i.a.a_2;

/**
 * Exposes PurchasedAddonsFragment as the StateRenderer for PurchasedAddonsState through
 * PurchasedAddonsModule.provideStateCallback.
 */
public final class ScreenStateFactory2 implements d<StateRenderer<PurchasedAddonsState>> {
  private final PurchasedAddonsModule module;

  private final a_2<PurchasedAddonsFragment> purchasedAddonsFragmentProvider;

  public ScreenStateFactory2(PurchasedAddonsModule module,
      a_2<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    this.module = module;
    this.purchasedAddonsFragmentProvider = purchasedAddonsFragmentProvider;
  }

  @Override
  public StateRenderer<PurchasedAddonsState> get() {
    return proxyProvideScreenState(module, purchasedAddonsFragmentProvider.get());
  }

  public static ScreenStateFactory2 create(PurchasedAddonsModule module,
      a_2<PurchasedAddonsFragment> purchasedAddonsFragmentProvider) {
    return new ScreenStateFactory2(module, purchasedAddonsFragmentProvider);
  }

  /**
   * The module's result is not used. At runtime the cast checks only the raw StateRenderer type,
   * because the PurchasedAddonsState argument is erased. A mismatch shows up only when the
   * renderer is used.
   */
  public static StateRenderer<PurchasedAddonsState> proxyProvideScreenState(
      PurchasedAddonsModule instance, PurchasedAddonsFragment purchasedAddonsFragment) {
    // the fragment itself is bound as the renderer
    instance.provideStateCallback(purchasedAddonsFragment);
    g_2.e(purchasedAddonsFragment);
    return (StateRenderer<PurchasedAddonsState>) purchasedAddonsFragment;
  }
}
