/*
 * Declares an AndroidInjector for CreditCardFormFragment, plus a nested Factory that builds one
 * from a fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.CreditCardFormFragment;
import dagger.android.AndroidInjector;

public interface BuyFragmentSubcomponent extends AndroidInjector<CreditCardFormFragment> {
  interface Factory extends AndroidInjector.Factory<CreditCardFormFragment> {
  }
}
