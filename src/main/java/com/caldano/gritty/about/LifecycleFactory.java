package com.caldano.gritty.about;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Creates a new ComponentsViewModel on every get(), pairing the scope and the lifecycle fetched at
 * that moment. The two providers are read in argument order.
 */
public final class LifecycleFactory implements Factory<ComponentsViewModel> {
  private final Provider<i0> coroutineScopeProvider;

  private final Provider<p> lifecycleProvider;

  public LifecycleFactory(Provider<i0> coroutineScopeProvider,
      Provider<p> lifecycleProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ComponentsViewModel get() {
    return newInstance(coroutineScopeProvider.get(), lifecycleProvider.get());
  }

  public static LifecycleFactory create(Provider<i0> coroutineScopeProvider,
      Provider<p> lifecycleProvider) {
    return new LifecycleFactory(coroutineScopeProvider, lifecycleProvider);
  }

  public static ComponentsViewModel newInstance(i0 coroutineScope,
      p lifecycle) {
    return new ComponentsViewModel(coroutineScope, lifecycle);
  }
}
