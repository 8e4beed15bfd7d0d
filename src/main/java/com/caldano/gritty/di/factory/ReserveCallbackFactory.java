/*
 * Supplies a ReserveCallback by giving a ClassHistoryFragment to
 * ClassHistoryModule.provideClassHistoryCallback. get() resolves the fragment and calls the static
 * injectReserve, which makes the module call and the null check; create wires the factory from the
 * module and the provider.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ClassHistoryFragment;
import com.caldano.gritty.ui.reserve.ReserveCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReserveCallbackFactory implements Factory<ReserveCallback> {
  private final ClassHistoryModule module;

  private final Provider<ClassHistoryFragment> presenterProvider;

  public ReserveCallbackFactory(ClassHistoryModule module,
      Provider<ClassHistoryFragment> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReserveCallback get() {
    return injectReserve(module, presenterProvider.get());
  }

  public static ReserveCallbackFactory create(ClassHistoryModule module,
      Provider<ClassHistoryFragment> presenterProvider) {
    return new ReserveCallbackFactory(module, presenterProvider);
  }

  // A null callback from the module triggers a NullPointerException.
  public static ReserveCallback injectReserve(ClassHistoryModule instance,
      ClassHistoryFragment presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideClassHistoryCallback(presenter));
  }
}
