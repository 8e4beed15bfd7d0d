/*
 * Declares a dagger.android injector for PaymentOptionsFragment, with a nested factory interface
 * that creates the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.PaymentOptionsFragment;
import dagger.android.AndroidInjector;

public interface BuyFragmentSubcomponent2 extends AndroidInjector<PaymentOptionsFragment> {
    public interface Builder extends AndroidInjector.Factory<PaymentOptionsFragment> {
    }
}
