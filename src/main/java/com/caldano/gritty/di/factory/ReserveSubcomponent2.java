/*
 * Declares the injector for OtherPaymentsFragment and a Builder that creates that injector for a
 * fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.OtherPaymentsFragment;

import dagger.android.AndroidInjector;

public interface ReserveSubcomponent2 extends AndroidInjector<OtherPaymentsFragment> {
  interface Builder extends AndroidInjector.Factory<OtherPaymentsFragment> {
  }
}
