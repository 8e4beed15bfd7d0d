/*
 * Declares the dagger-android injector for AccountPaymentMethodsFragment, with a Builder that
 * creates one per fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentMethodsFragment;
import dagger.android.AndroidInjector;

public interface CheckoutSubcomponent extends AndroidInjector<AccountPaymentMethodsFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountPaymentMethodsFragment> {
    }
}
