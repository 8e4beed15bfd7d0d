/*
 * Supplies a ComponentsViewModel built from a CoroutineScope and an androidx Lifecycle. get reads
 * both providers and passes them to newInstance, which calls the constructor with the scope first.
 */
package com.caldano.gritty.about;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class LifecycleFactory implements Factory<ComponentsViewModel> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public LifecycleFactory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ComponentsViewModel get() {
    // A new view model is constructed on every get call, and this factory keeps none between
    // calls.
    return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleFactory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    return new LifecycleFactory(coroutineScopeProvider, lifecycleProvider);
  }

  public static ComponentsViewModel newInstance(CoroutineScope coroutineScope,
      Lifecycle lifecycle) {
    return new ComponentsViewModel(coroutineScope, lifecycle);
  }
}
