/*
 * Builds ProductDetailEventDispatcher objects from a coroutine scope and a Lifecycle. Each get()
 * resolves the scope first and the Lifecycle second and returns a new dispatcher.
 */
package com.caldano.gritty.ui.buy;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class ViewModelFactory2 implements Factory<ProductDetailEventDispatcher> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Lifecycle> ownerProvider;

  public ViewModelFactory2(Provider<CoroutineScope> scopeProvider, Provider<Lifecycle> ownerProvider) {
    this.scopeProvider = scopeProvider;
    this.ownerProvider = ownerProvider;
  }

  public static ViewModelFactory2 create(Provider<CoroutineScope> scopeProvider,
      Provider<Lifecycle> ownerProvider) {
    return new ViewModelFactory2(scopeProvider, ownerProvider);
  }

  public static ProductDetailEventDispatcher newInstance(CoroutineScope scope, Lifecycle owner) {
    // The scope comes before the owner here, the reverse of the lifecycle factories in this
    // package, so the two kinds of factory do not share an argument order.
    return new ProductDetailEventDispatcher(scope, owner);
  }

  @Override
  public ProductDetailEventDispatcher get() {
    return newInstance(scopeProvider.get(), ownerProvider.get());
  }
}
