/*
 * Injector type for CreditCardFormActivity; its nested Factory inherits create, which takes the
 * activity and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.stripe.CreditCardFormActivity;
import dagger.android.AndroidInjector;

public interface CreditCardFormActivitySubcomponent extends AndroidInjector<CreditCardFormActivity> {
  interface Factory extends AndroidInjector.Factory<CreditCardFormActivity> {
  }
}
