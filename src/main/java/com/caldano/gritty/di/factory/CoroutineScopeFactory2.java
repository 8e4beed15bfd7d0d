package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ClassListFragment;

public final class CoroutineScopeFactory2 implements h.c.d<kotlinx.coroutines.i0> {
  private final ClassListModule module;

  private final i.a.a_2<ClassListFragment> reserveViewProvider;

  public CoroutineScopeFactory2(ClassListModule module,
      i.a.a_2<ClassListFragment> reserveViewProvider) {
    this.module = module;
    this.reserveViewProvider = reserveViewProvider;
  }

  public static CoroutineScopeFactory2 create(ClassListModule module,
      i.a.a_2<ClassListFragment> reserveViewProvider) {
    return new CoroutineScopeFactory2(module, reserveViewProvider);
  }

  /**
   * The scope is whatever provideLifecycleScope derives from the given fragment; this factory
   * creates none itself. ReservePresenterFactory2 is fed from the same fragment type.
   */
  public static kotlinx.coroutines.i0 provideCoroutineScope(ClassListModule instance,
      ClassListFragment reserveView) {
    kotlinx.coroutines.i0 scope = instance.provideLifecycleScope(reserveView);
    h.c.g_2.e(scope);
    return scope;
  }

  @Override
  public kotlinx.coroutines.i0 get() {
    return provideCoroutineScope(module, reserveViewProvider.get());
  }
}
