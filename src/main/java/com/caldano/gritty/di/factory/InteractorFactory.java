package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentOptionsFragment;
import com.caldano.gritty.about.AccountViewListener;

public final class InteractorFactory implements h.c.d<AccountViewListener> {
  private final AccountCreditsModule module;

  private final i.a.a_2<AccountPaymentOptionsFragment> repositoryProvider;

  public InteractorFactory(AccountCreditsModule module,
      i.a.a_2<AccountPaymentOptionsFragment> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static InteractorFactory create(AccountCreditsModule module,
      i.a.a_2<AccountPaymentOptionsFragment> repositoryProvider) {
    return new InteractorFactory(module, repositoryProvider);
  }

  /**
   * The module method's result is discarded, and the repository argument itself is returned as an
   * AccountViewListener. If its class does not implement that interface, the cast throws
   * ClassCastException.
   */
  public static AccountViewListener provideReserveInteractor(AccountCreditsModule instance,
      AccountPaymentOptionsFragment repository) {
    instance.provideCreditsView(repository);
    h.c.g_2.e(repository);
    // The bound instance itself is provided.
    return (AccountViewListener) repository;
  }

  @Override
  public AccountViewListener get() {
    return provideReserveInteractor(module, repositoryProvider.get());
  }
}
