package com.caldano.gritty.ui.buy;

import androidx.lifecycle.p;

import com.caldano.gritty.ui.buy.Factory;
import kotlinx.coroutines.i0;

import javax.inject.Provider;

/**
 * Unlike the relay factories, this one takes the scope before the owner, matching the
 * ProductDetailEventDispatcher constructor; keep that order when editing.
 */
public final class ViewModelFactory2 implements Factory<ProductDetailEventDispatcher> {
  private final Provider<i0> scopeProvider;

  private final Provider<p> ownerProvider;

  public ViewModelFactory2(Provider<i0> scopeProvider, Provider<p> ownerProvider) {
    this.scopeProvider = scopeProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ViewModelFactory2 create(Provider<i0> scopeProvider,
      Provider<p> ownerProvider) {
    return new ViewModelFactory2(scopeProvider, ownerProvider);
  }

  public static ProductDetailEventDispatcher newInstance(i0 scope, p owner) {
    return new ProductDetailEventDispatcher(scope, owner);
  }

  @Override
  public ProductDetailEventDispatcher get() {
    return newInstance(scopeProvider.get(), ownerProvider.get());
  }
}
