/*
 * Supplies the Fragment binding from a HomeFragment. get() resolves the HomeFragment Provider and
 * passes the fragment to HomeModule, returning the module's result. Each call repeats both steps.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.home.HomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryFragmentFactory implements Factory<Fragment> {
  private final HomeModule module;

  private final Provider<HomeFragment> fragmentProvider;

  public HistoryFragmentFactory(HomeModule module, Provider<HomeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static HistoryFragmentFactory create(HomeModule module,
      Provider<HomeFragment> fragmentProvider) {
    return new HistoryFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provide(HomeModule module, HomeFragment fragment) {
    // Throws NullPointerException when the module returns null for the given HomeFragment.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provide(module, fragmentProvider.get());
  }
}
