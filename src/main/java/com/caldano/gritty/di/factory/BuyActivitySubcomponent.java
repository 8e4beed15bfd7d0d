/*
 * Declares a dagger.android injector whose target is PaymentMethodsFragment, plus the factory
 * interface that creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.PaymentMethodsFragment;
import dagger.android.AndroidInjector;

public interface BuyActivitySubcomponent extends AndroidInjector<PaymentMethodsFragment> {
    public interface Builder extends AndroidInjector.Factory<PaymentMethodsFragment> {
    }
}
