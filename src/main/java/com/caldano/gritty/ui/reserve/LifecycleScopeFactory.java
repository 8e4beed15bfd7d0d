package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import com.caldano.gritty.ui.util.VisibilityEventChannel;

/**
 * Builds a ButtonVisibility from a Lifecycle and a CoroutineScope. Both providers are asked again on every get(), so
 * each call returns a new ButtonVisibility.
 */
public final class LifecycleScopeFactory implements Factory<VisibilityEventChannel> {
  private final Provider<Lifecycle> lifecycle;

  private final Provider<CoroutineScope> scope;

  public LifecycleScopeFactory(Provider<Lifecycle> lifecycle, Provider<CoroutineScope> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public VisibilityEventChannel get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeFactory create(Provider<Lifecycle> lifecycle,
      Provider<CoroutineScope> scope) {
    return new LifecycleScopeFactory(lifecycle, scope);
  }

  public static VisibilityEventChannel newInstance(Lifecycle lifecycle, CoroutineScope scope) {
    return new VisibilityEventChannel(lifecycle, scope);
  }
}
