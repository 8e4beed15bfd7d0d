/*
 * Assembles an AccountPaymentMethodsStateMachine from ten dependencies for Dagger. The constructor
 * and the static create store one provider per dependency. get pulls a value from each and passes
 * them to newInstance, which forwards them to the state machine constructor in the same order. The
 * inputs include two MessageSource streams, one of BuyEvent and one of RowLabelSelected, and a
 * ComponentsViewModel, so building this state machine also resolves that view model's binding.
 */
package com.caldano.gritty.about;

import android.content.res.Resources;
import com.caldano.gritty.repository.AccountRepository;
import com.caldano.gritty.analytics.EventAnalytics;
import com.caldano.gritty.components2.RowLabelSelected;
import com.caldano.gritty.ui.buy.BuyEvent;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class MultiDependencyFactory implements Factory<AccountPaymentMethodsStateMachine> {
  /**
   * Both uiUpdatesProvider and contentProvider hold a MessageSource. Only the type argument tells
   * them apart: BuyEvent here and RowLabelSelected below.
   */
  private final Provider<MessageSource<BuyEvent>> uiUpdatesProvider;

  private final Provider<MessageSource<RowLabelSelected>> contentProvider;

  /**
   * Yields a ComponentsViewModel, the type that LifecycleFactory in this package constructs.
   */
  private final Provider<ComponentsViewModel> stateProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Despite its name, sessionProvider supplies a StateListener.
   */
  private final Provider<StateListener> sessionProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventAnalytics> analyticsProvider;

  public MultiDependencyFactory(Provider<MessageSource<BuyEvent>> uiUpdatesProvider,
      Provider<MessageSource<RowLabelSelected>> contentProvider,
      Provider<ComponentsViewModel> stateProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<StateListener> sessionProvider, Provider<AccountRepository> repositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> analyticsProvider) {
    this.uiUpdatesProvider = uiUpdatesProvider;
    this.contentProvider = contentProvider;
    this.stateProvider = stateProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AccountPaymentMethodsStateMachine get() {
    // All ten providers are queried on every call, in field order, and a new state machine is
    // built each time. An exception from any provider aborts construction.
    return newInstance(uiUpdatesProvider.get(), contentProvider.get(), stateProvider.get(), dispatcherProvider.get(), sessionProvider.get(), repositoryProvider.get(), navigatorProvider.get(), resourcesProvider.get(), coroutineScopeProvider.get(), analyticsProvider.get());
  }

  public static MultiDependencyFactory create(
      Provider<MessageSource<BuyEvent>> uiUpdatesProvider,
      Provider<MessageSource<RowLabelSelected>> contentProvider,
      Provider<ComponentsViewModel> stateProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<StateListener> sessionProvider, Provider<AccountRepository> repositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<Resources> resourcesProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<EventAnalytics> analyticsProvider) {
    return new MultiDependencyFactory(uiUpdatesProvider, contentProvider, stateProvider, dispatcherProvider, sessionProvider, repositoryProvider, navigatorProvider, resourcesProvider, coroutineScopeProvider, analyticsProvider);
  }

  /**
   * Every parameter type here is distinct once the declared generic arguments count. Passing
   * values out of order therefore fails to compile rather than wiring the wrong object.
   */
  public static AccountPaymentMethodsStateMachine newInstance(
      MessageSource<BuyEvent> uiUpdates, MessageSource<RowLabelSelected> content,
      ComponentsViewModel state, DispatcherProvider dispatcherProvider,
      StateListener sessionProvider, AccountRepository repositoryProvider, Navigator navigator,
      Resources resources, CoroutineScope coroutineScope, EventAnalytics analytics) {
    return new AccountPaymentMethodsStateMachine(uiUpdates, content, state, dispatcherProvider, sessionProvider, repositoryProvider, navigator, resources, coroutineScope, analytics);
  }
}
