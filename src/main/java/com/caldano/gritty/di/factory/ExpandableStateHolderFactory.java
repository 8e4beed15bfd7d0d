/*
 * Supplies an ExpandableStateHolder by asking ReservationStateModule.createFormRelay for one,
 * passing it a CoroutineScope and a Lifecycle taken from the injected providers. The instance
 * method get() pulls both values and delegates to the static provideModel, which callers can also
 * use directly without the providers.
 */
package com.caldano.gritty.di.factory;

import androidx.lifecycle.Lifecycle;
import com.caldano.gritty.components.ExpandableStateHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpandableStateHolderFactory implements Factory<ExpandableStateHolder> {
  private final ReservationStateModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public ExpandableStateHolderFactory(ReservationStateModule module, Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> lifecycleProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public ExpandableStateHolder get() {
    return provideModel(module, scopeProvider.get(), lifecycleProvider.get());
  }

  public static ExpandableStateHolderFactory create(ReservationStateModule module,
      Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> lifecycleProvider) {
    return new ExpandableStateHolderFactory(module, scopeProvider, lifecycleProvider);
  }

  // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead of
  // passing null on.
  public static ExpandableStateHolder provideModel(ReservationStateModule instance,
      CoroutineScope scope, Lifecycle lifecycle) {
    return Preconditions.checkNotNullFromProvides(instance.createFormRelay(scope, lifecycle));
  }
}
