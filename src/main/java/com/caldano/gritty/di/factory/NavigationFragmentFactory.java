/*
 * Exposes a ClassesCompletedFragment as the Fragment binding by handing the fragment from its
 * Provider to ClassesCompletedModule. The constructor and create() only store the module and the
 * Provider. get() does the work each time it is called, with no caching.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.ClassesCompletedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationFragmentFactory implements Factory<Fragment> {
  private final ClassesCompletedModule module;

  private final Provider<ClassesCompletedFragment> fragmentProvider;

  public NavigationFragmentFactory(ClassesCompletedModule module,
      Provider<ClassesCompletedFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static Fragment provide(ClassesCompletedModule module, ClassesCompletedFragment fragment) {
    // A null from the module throws NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }

  public static NavigationFragmentFactory create(ClassesCompletedModule module,
      Provider<ClassesCompletedFragment> fragmentProvider) {
    return new NavigationFragmentFactory(module, fragmentProvider);
  }

  @Override
  public Fragment get() {
    return provide(module, fragmentProvider.get());
  }
}
