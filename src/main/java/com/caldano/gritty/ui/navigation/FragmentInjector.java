/*
 * Hands an InjectableActivity a DispatchingAndroidInjector, dagger-android's type that routes
 * injection requests to per-class injectors, storing the value from the provider in the activity's
 * fragmentInjector field on each injectMembers call.
 */
package com.caldano.gritty.ui.navigation;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

public final class FragmentInjector implements MembersInjector<InjectableActivity> {
  @Override
  public void injectMembers(InjectableActivity instance) {
    injectDispatcher(instance, fragmentInjectorProvider.get());
  }

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public FragmentInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Called alone, it lets a subclass or test set fragmentInjector without a provider.
   */
  public static void injectDispatcher(InjectableActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
