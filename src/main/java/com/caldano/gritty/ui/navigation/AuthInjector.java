/*
 * Sets a BaseTabActivity's authState field to the LoginStatus returned by its one provider,
 * fetched again on each injectMembers call.
 */
package com.caldano.gritty.ui.navigation;

import com.caldano.gritty.auth.LoginStatus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthInjector implements MembersInjector<BaseTabActivity> {
  @Override
  public void injectMembers(BaseTabActivity instance) {
    injectAuthStore(instance, loginStatusProvider.get());
  }

  private final Provider<LoginStatus> loginStatusProvider;

  public AuthInjector(Provider<LoginStatus> loginStatusProvider) {
    this.loginStatusProvider = loginStatusProvider;
  }

  /**
   * Can be called directly to set authState without a provider.
   */
  public static void injectAuthStore(BaseTabActivity instance, LoginStatus loginStatus) {
    instance.authState = loginStatus;
  }
}
