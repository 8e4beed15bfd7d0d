/*
 * Declares the dagger-android injector for AccountPurchasesFragment, with a Builder that creates
 * one per fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountPurchasesFragment;
import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<AccountPurchasesFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountPurchasesFragment> {
    }
}
