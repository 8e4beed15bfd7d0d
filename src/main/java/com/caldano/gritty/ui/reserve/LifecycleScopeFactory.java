package com.caldano.gritty.ui.reserve;

import androidx.lifecycle.p;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.i0;

/**
 * Builds a ButtonVisibility from a p and an i0. Both providers are asked again on every get(), so
 * each call returns a new ButtonVisibility.
 */
public final class LifecycleScopeFactory implements Factory<ButtonVisibility> {
  private final Provider<p> lifecycle;

  private final Provider<i0> scope;

  public LifecycleScopeFactory(Provider<p> lifecycle, Provider<i0> scope) {
    this.lifecycle = lifecycle;
    this.scope = scope;
  }

  @Override
  public ButtonVisibility get() {
    return newInstance(lifecycle.get(), scope.get());
  }

  public static LifecycleScopeFactory create(Provider<p> lifecycle,
      Provider<i0> scope) {
    return new LifecycleScopeFactory(lifecycle, scope);
  }

  public static ButtonVisibility newInstance(p lifecycle, i0 scope) {
    return new ButtonVisibility(lifecycle, scope);
  }
}
