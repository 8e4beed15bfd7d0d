/*
 * Declares the dagger-android injector for AccountPaymentOptionsFragment, with a Builder that
 * creates one per fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPaymentOptionsFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<AccountPaymentOptionsFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountPaymentOptionsFragment> {
    }
}
