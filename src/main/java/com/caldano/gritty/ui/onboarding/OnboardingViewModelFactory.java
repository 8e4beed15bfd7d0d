/*
 * Makes a new CreateAccountPresenter on each get from a CreateAccountStateMachine and an
 * EmailValidator taken from two providers. create wraps the providers, and newInstance holds the
 * constructor call that get delegates to.
 */
package com.caldano.gritty.ui.onboarding;

import com.caldano.gritty.util.EmailValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingViewModelFactory implements Factory<CreateAccountPresenter> {
  private final Provider<CreateAccountStateMachine> presenterProvider;

  /**
   * Yields the EmailValidator passed to the presenter as its second argument.
   */
  private final Provider<EmailValidator> clockProvider;

  public OnboardingViewModelFactory(Provider<CreateAccountStateMachine> presenterProvider,
      Provider<EmailValidator> clockProvider) {
    this.presenterProvider = presenterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CreateAccountPresenter get() {
    return newInstance(presenterProvider.get(), clockProvider.get());
  }

  public static OnboardingViewModelFactory create(
      Provider<CreateAccountStateMachine> presenterProvider,
      Provider<EmailValidator> clockProvider) {
    return new OnboardingViewModelFactory(presenterProvider, clockProvider);
  }

  /**
   * Passes both arguments straight to the constructor, state machine first.
   */
  public static CreateAccountPresenter newInstance(CreateAccountStateMachine presenter,
      EmailValidator clock) {
    return new CreateAccountPresenter(presenter, clock);
  }
}
