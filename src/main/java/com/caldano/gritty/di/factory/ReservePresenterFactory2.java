/*
 * Binds the class list fragment as the ClassListListener. get() fetches the ClassListFragment from
 * the provider, and providePresenter calls the module with it, null-checks it and returns that
 * same fragment cast to the listener interface.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ClassListFragment;
import com.caldano.gritty.ui.reserve.ClassListListener;

public final class ReservePresenterFactory2 implements dagger.internal.Factory<ClassListListener> {
  private final ClassListModule module;

  private final javax.inject.Provider<ClassListFragment> viewProvider;

  public ReservePresenterFactory2(ClassListModule module,
      javax.inject.Provider<ClassListFragment> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static ClassListListener providePresenter(ClassListModule instance,
      ClassListFragment view) {
    // The module's return value is unused; the result is always the view argument itself.
    instance.provideClassListView(view);
    dagger.internal.Preconditions.checkNotNullFromProvides(view);
    // The bound instance itself is provided.
    return (ClassListListener) view;
  }

  public static ReservePresenterFactory2 create(ClassListModule module,
      javax.inject.Provider<ClassListFragment> viewProvider) {
    return new ReservePresenterFactory2(module, viewProvider);
  }

  @Override
  public ClassListListener get() {
    // Nothing is cached; each call asks the provider again.
    return providePresenter(module, viewProvider.get());
  }
}
