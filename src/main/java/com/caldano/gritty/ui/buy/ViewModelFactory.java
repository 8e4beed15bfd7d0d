/*
 * Builds PaymentOptionsStateMachine instances from a PaymentAction message source, a dispatcher
 * provider, a state callback and a coroutine scope. The constructor and create() store the four
 * providers without resolving them. get() resolves each one and delegates to newInstance.
 */
package com.caldano.gritty.ui.buy;

import com.caldano.gritty.ui.util.MessageSource;
import com.caldano.gritty.util.DispatcherProvider;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<PaymentOptionsStateMachine> {
  /**
   * The message source is typed to PaymentAction, so a MessageSource for another message type
   * cannot be passed here.
   */
  private final Provider<MessageSource<PaymentAction>> messagesProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PaymentOptionsStateCallback> stateCallbackProvider;

  /**
   * The scope is only passed through; this factory never cancels it or keeps a resolved scope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ViewModelFactory(Provider<MessageSource<PaymentAction>> messagesProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PaymentOptionsStateCallback> stateCallbackProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.messagesProvider = messagesProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateCallbackProvider = stateCallbackProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static ViewModelFactory create(
      Provider<MessageSource<PaymentAction>> messagesProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PaymentOptionsStateCallback> stateCallbackProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ViewModelFactory(messagesProvider, dispatcherProvider, stateCallbackProvider, coroutineScopeProvider);
  }

  /**
   * Uses values already resolved, with no provider lookup. The order here must track the
   * PaymentOptionsStateMachine constructor: messages, dispatcher, state callback, then the CoroutineScope
   * coroutine scope.
   */
  public static PaymentOptionsStateMachine newInstance(
      MessageSource<PaymentAction> messages, DispatcherProvider dispatcher,
      PaymentOptionsStateCallback stateCallback, CoroutineScope coroutineScope) {
    return new PaymentOptionsStateMachine(messages, dispatcher, stateCallback, coroutineScope);
  }

  @Override
  public PaymentOptionsStateMachine get() {
    // Providers are resolved left to right on every call, and a new machine is constructed each
    // time. Any sharing must come from how this factory is bound.
    return newInstance(messagesProvider.get(), dispatcherProvider.get(), stateCallbackProvider.get(), coroutineScopeProvider.get());
  }
}
