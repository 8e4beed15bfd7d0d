package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.SpotStateCallback;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SpotStateCallback binding from SpotMapModule and the fragment that providerProvider
 * supplies.
 */
public final class ReserveViewFactory implements Factory<SpotStateCallback> {
  private final SpotMapModule module;

  private final Provider<SpotMapFragment> providerProvider;

  public ReserveViewFactory(SpotMapModule module, Provider<SpotMapFragment> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Resolves the fragment again on every call. Nothing is cached here.
   */
  @Override
  public SpotStateCallback get() {
    return proxyProvideReserveView(module, providerProvider.get());
  }

  public static ReserveViewFactory create(SpotMapModule module,
      Provider<SpotMapFragment> providerProvider) {
    return new ReserveViewFactory(module, providerProvider);
  }

  /**
   * The module's return value is discarded and the fragment argument itself is returned.
   * SpotMapFragment must implement SpotStateCallback, or the cast throws ClassCastException.
   */
  public static SpotStateCallback proxyProvideReserveView(SpotMapModule instance, SpotMapFragment provider) {
    // the fragment itself is bound as the view
    instance.provideSpotMapView(provider);
    Preconditions.checkNotNullFromProvides(provider);
    return (SpotStateCallback) provider;
  }
}
