/*
 * Sets the back handler and the navigator on an AgreementSigningActivity, from providers captured
 * at construction. The back handler is resolved first, then the navigator. The static setters
 * assign the activity's fields directly and can be called on their own with ready values.
 */
package com.caldano.gritty.ui.agreement;

import com.caldano.gritty.ui.navigation.BackHandler;
import com.caldano.gritty.ui.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SigningActivityMembersInjector implements MembersInjector<AgreementSigningActivity> {
  @Override
  public void injectMembers(AgreementSigningActivity instance) {
    injectBackHandler(instance, backHandlerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  private final Provider<BackHandler> backHandlerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SigningActivityMembersInjector(Provider<BackHandler> backHandlerProvider,
      Provider<Navigator> navigatorProvider) {
    this.backHandlerProvider = backHandlerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static void injectBackHandler(AgreementSigningActivity instance, BackHandler backHandler) {
    // No null check is made; whatever the provider returned is stored.
    instance.backHandler = backHandler;
  }

  public static void injectNavigator(AgreementSigningActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
