/*
 * Provides a ScreenEventListener obtained from HomeModule for the HomeFragment resolved on each
 * get() call, so the listener is derived from the fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.home.HomeFragment;
import com.caldano.gritty.home.ScreenEventListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryRepositoryFactory implements Factory<ScreenEventListener> {
  private final HomeModule module;

  private final Provider<HomeFragment> fragmentProvider;

  public HistoryRepositoryFactory(HomeModule module, Provider<HomeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static HistoryRepositoryFactory create(HomeModule module,
      Provider<HomeFragment> fragmentProvider) {
    return new HistoryRepositoryFactory(module, fragmentProvider);
  }

  public static ScreenEventListener provide(HomeModule module, HomeFragment fragment) {
    // Uses the module's state callback method; a null return throws NullPointerException instead
    // of yielding a null listener.
    return Preconditions.checkNotNullFromProvides(module.provideStateCallback(fragment));
  }

  @Override
  public ScreenEventListener get() {
    return provide(module, fragmentProvider.get());
  }
}
