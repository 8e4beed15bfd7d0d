package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveCallback;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import h.c.d;
import h.c.g_2;
import i.a.a_2;

/**
 * Builds the ReserveCallback binding from SpotMapModule and the fragment that providerProvider
 * supplies.
 */
public final class ReserveViewFactory implements d<ReserveCallback> {
  private final SpotMapModule module;

  private final a_2<SpotMapFragment> providerProvider;

  public ReserveViewFactory(SpotMapModule module, a_2<SpotMapFragment> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Resolves the fragment again on every call. Nothing is cached here.
   */
  @Override
  public ReserveCallback get() {
    return proxyProvideReserveView(module, providerProvider.get());
  }

  public static ReserveViewFactory create(SpotMapModule module,
      a_2<SpotMapFragment> providerProvider) {
    return new ReserveViewFactory(module, providerProvider);
  }

  /**
   * The module's return value is discarded and the fragment argument itself is returned.
   * SpotMapFragment must implement ReserveCallback, or the cast throws ClassCastException.
   */
  public static ReserveCallback proxyProvideReserveView(SpotMapModule instance, SpotMapFragment provider) {
    // the fragment itself is bound as the view
    instance.provideSpotMapView(provider);
    g_2.e(provider);
    return (ReserveCallback) provider;
  }
}
