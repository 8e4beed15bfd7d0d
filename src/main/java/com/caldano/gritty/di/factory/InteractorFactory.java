/*
 * Binds the account payment options fragment as the AccountViewListener. get() fetches the
 * fragment from the provider, and provideReserveInteractor calls the module with it, checks it for
 * null and returns the same object cast to the listener interface.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentOptionsFragment;
import com.caldano.gritty.about.AccountViewListener;

public final class InteractorFactory implements dagger.internal.Factory<AccountViewListener> {
  private final AccountCreditsModule module;

  private final javax.inject.Provider<AccountPaymentOptionsFragment> repositoryProvider;

  public InteractorFactory(AccountCreditsModule module,
      javax.inject.Provider<AccountPaymentOptionsFragment> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static InteractorFactory create(AccountCreditsModule module,
      javax.inject.Provider<AccountPaymentOptionsFragment> repositoryProvider) {
    return new InteractorFactory(module, repositoryProvider);
  }

  public static AccountViewListener provideReserveInteractor(AccountCreditsModule instance,
      AccountPaymentOptionsFragment repository) {
    instance.provideCreditsView(repository);
    // A null fragment stops here with NullPointerException; a fragment not implementing
    // AccountViewListener would instead fail at the cast below with ClassCastException.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    // The bound instance itself is provided.
    return (AccountViewListener) repository;
  }

  @Override
  public AccountViewListener get() {
    return provideReserveInteractor(module, repositoryProvider.get());
  }
}
