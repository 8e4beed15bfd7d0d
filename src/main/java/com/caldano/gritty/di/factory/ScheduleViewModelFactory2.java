/*
 * Provides a ComponentsStateListener from AccountPurchasesModule for the AccountPurchasesFragment
 * resolved on each get() call. ContainerFragmentFactory takes the same module type and fragment
 * Provider type but asks the module for a Fragment instead.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPurchasesFragment;
import com.caldano.gritty.about.ComponentsStateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleViewModelFactory2 implements Factory<ComponentsStateListener> {
  private final AccountPurchasesModule module;

  private final Provider<AccountPurchasesFragment> fragmentProvider;

  public ScheduleViewModelFactory2(AccountPurchasesModule module,
      Provider<AccountPurchasesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ScheduleViewModelFactory2 create(AccountPurchasesModule module,
      Provider<AccountPurchasesFragment> fragmentProvider) {
    return new ScheduleViewModelFactory2(module, fragmentProvider);
  }

  public static ComponentsStateListener provide(AccountPurchasesModule module,
      AccountPurchasesFragment fragment) {
    // Uses the module's state callback method; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideStateCallback(fragment));
  }

  @Override
  public ComponentsStateListener get() {
    return provide(module, fragmentProvider.get());
  }
}
