/*
 * Injector type for CreateAccountActivity; its nested Factory inherits create, which takes the
 * activity and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import dagger.android.AndroidInjector;

public interface CreateAccountActivitySubcomponent extends AndroidInjector<CreateAccountActivity> {
  interface Factory extends AndroidInjector.Factory<CreateAccountActivity> {
  }
}
