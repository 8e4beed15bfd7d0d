/*
 * Supplies a CoroutineScope derived from the class list fragment. get() fetches a
 * ClassListFragment from the provider, and provideCoroutineScope asks the module for the lifecycle
 * scope of that fragment and rejects null, so the scope returned is whatever the module builds for
 * that view.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ClassListFragment;

public final class CoroutineScopeFactory2 implements dagger.internal.Factory<kotlinx.coroutines.CoroutineScope> {
  private final ClassListModule module;

  private final javax.inject.Provider<ClassListFragment> reserveViewProvider;

  public CoroutineScopeFactory2(ClassListModule module,
      javax.inject.Provider<ClassListFragment> reserveViewProvider) {
    this.module = module;
    this.reserveViewProvider = reserveViewProvider;
  }

  public static CoroutineScopeFactory2 create(ClassListModule module,
      javax.inject.Provider<ClassListFragment> reserveViewProvider) {
    return new CoroutineScopeFactory2(module, reserveViewProvider);
  }

  public static kotlinx.coroutines.CoroutineScope provideCoroutineScope(ClassListModule instance,
      ClassListFragment reserveView) {
    kotlinx.coroutines.CoroutineScope scope = instance.provideLifecycleScope(reserveView);
    // Throws NullPointerException if the module returned no scope.
    dagger.internal.Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }

  @Override
  public kotlinx.coroutines.CoroutineScope get() {
    return provideCoroutineScope(module, reserveViewProvider.get());
  }
}
