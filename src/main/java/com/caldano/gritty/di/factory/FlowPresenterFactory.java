/*
 * Builds the account payment options state machine from eight dependencies. Each field holds a
 * provider for one of them; get() resolves all eight in constructor order and passes them with the
 * module to provideFlowInteractor, which hands them to the module's presenter method and
 * null-checks the result. Nothing is cached, so every get() resolves each provider again and asks
 * the module for a new result.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.display.CreditDisplayFormatter;
import com.caldano.gritty.about.AccountPaymentOptionsStateMachine;
import com.caldano.gritty.about.AccountViewListener;
import com.caldano.gritty.components2.RowLabelEventRelay;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.util.DispatcherProvider;

public final class FlowPresenterFactory implements dagger.internal.Factory<AccountPaymentOptionsStateMachine> {
  private final AccountCreditsModule module;

  /**
   * Each provider is matched by its type argument, not its name; clockProvider, for example,
   * yields a CreditDisplayFormatter.
   */
  private final javax.inject.Provider<AccountViewListener> interactorProvider;

  private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider;

  private final javax.inject.Provider<AccountRepository> optionsProvider;

  private final javax.inject.Provider<DispatcherProvider> helperProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<CreditDisplayFormatter> clockProvider;

  private final javax.inject.Provider<Navigator> navigatorProvider;

  private final javax.inject.Provider<RowLabelEventRelay> holderProvider;

  /**
   * Stores the module and the eight providers without resolving any of them, so no dependency is
   * built until get() runs.
   */
  public FlowPresenterFactory(AccountCreditsModule module,
      javax.inject.Provider<AccountViewListener> interactorProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<AccountRepository> optionsProvider, javax.inject.Provider<DispatcherProvider> helperProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<CreditDisplayFormatter> clockProvider,
      javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<RowLabelEventRelay> holderProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.scopeProvider = scopeProvider;
    this.optionsProvider = optionsProvider;
    this.helperProvider = helperProvider;
    this.resourcesProvider = resourcesProvider;
    this.clockProvider = clockProvider;
    this.navigatorProvider = navigatorProvider;
    this.holderProvider = holderProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static FlowPresenterFactory create(AccountCreditsModule module,
      javax.inject.Provider<AccountViewListener> interactorProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> scopeProvider,
      javax.inject.Provider<AccountRepository> optionsProvider, javax.inject.Provider<DispatcherProvider> helperProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<CreditDisplayFormatter> clockProvider,
      javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<RowLabelEventRelay> holderProvider) {
    return new FlowPresenterFactory(module, interactorProvider, scopeProvider, optionsProvider, helperProvider, resourcesProvider, clockProvider, navigatorProvider, holderProvider);
  }

  /**
   * Arguments are forwarded unchanged and in the same order they arrive, so the module method
   * receives exactly what get() resolved; a null result is not passed on.
   */
  public static AccountPaymentOptionsStateMachine provideFlowInteractor(AccountCreditsModule instance,
      AccountViewListener interactor, kotlinx.coroutines.CoroutineScope scope, AccountRepository options,
      DispatcherProvider helper, Resources resources, CreditDisplayFormatter clock,
      Navigator navigator, RowLabelEventRelay holder) {
    AccountPaymentOptionsStateMachine stateMachine = instance.provideCreditsPresenter(interactor, scope, options, helper, resources, clock, navigator, holder);
    // Throws NullPointerException if the module built no state machine.
    dagger.internal.Preconditions.checkNotNullFromProvides(stateMachine);
    return stateMachine;
  }

  @Override
  public AccountPaymentOptionsStateMachine get() {
    // Java evaluates these provider calls left to right; if any provider throws, none of the later
    // ones are called and the module is not reached.
    return provideFlowInteractor(module, interactorProvider.get(), scopeProvider.get(), optionsProvider.get(), helperProvider.get(), resourcesProvider.get(), clockProvider.get(), navigatorProvider.get(), holderProvider.get());
  }
}
