/*
 * Wires a ReserveConfirmationFragment with a ComponentFactory, a Navigator and a ReserveEvent.
 * injectMembers pulls one value from each stored provider, and each static setter writes that
 * value into one field of the fragment.
 */
package com.caldano.gritty.ui.reserve;

import com.caldano.gritty.components.ComponentFactory;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

public final class ReserveFragmentInjector implements MembersInjector<ReserveConfirmationFragment> {
  public static void injectPreferences(ReserveConfirmationFragment instance,
      ComponentFactory preferences) {
    instance.componentFactory = preferences;
  }

  public static void injectNavigator(ReserveConfirmationFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(ReserveConfirmationFragment instance,
      ReserveEvent viewModel) {
    // The ReserveEvent value is kept in the fragment's stateMachine field, so code reading
    // stateMachine sees whatever this provider returned.
    instance.stateMachine = viewModel;
  }

  private final javax.inject.Provider<ComponentFactory> preferencesProvider;
  private final javax.inject.Provider<Navigator> navigatorProvider;
  private final javax.inject.Provider<ReserveEvent> viewModelProvider;

  public ReserveFragmentInjector(javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReserveEvent> viewModelProvider) {
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * create and the constructor are interchangeable; create passes the three providers on
   * unchanged.
   */
  public static ReserveFragmentInjector create(javax.inject.Provider<ComponentFactory> preferencesProvider, javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<ReserveEvent> viewModelProvider) {
    return new ReserveFragmentInjector(preferencesProvider, navigatorProvider, viewModelProvider);
  }

  /**
   * Repeated calls overwrite all three fields, which matters when the providers hand out new
   * objects each time.
   */
  @Override
  public void injectMembers(ReserveConfirmationFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }
}
