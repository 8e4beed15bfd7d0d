/*
 * Turns an AccountPurchasesFragment into the Fragment binding. get() resolves the fragment
 * Provider and hands the result to AccountPurchasesModule, returning what the module gives back.
 * Nothing is cached, so each get() repeats the lookup and the module call.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;

import com.caldano.gritty.about.AccountPurchasesFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContainerFragmentFactory implements Factory<Fragment> {
  private final AccountPurchasesModule module;

  private final Provider<AccountPurchasesFragment> fragmentProvider;

  public ContainerFragmentFactory(AccountPurchasesModule module,
      Provider<AccountPurchasesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ContainerFragmentFactory create(AccountPurchasesModule module,
      Provider<AccountPurchasesFragment> fragmentProvider) {
    return new ContainerFragmentFactory(module, fragmentProvider);
  }

  public static Fragment provide(AccountPurchasesModule module, AccountPurchasesFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null, so the
    // Fragment binding is never null.
    return Preconditions.checkNotNullFromProvides(module.provideFragment(fragment));
  }

  @Override
  public Fragment get() {
    return provide(module, fragmentProvider.get());
  }
}
