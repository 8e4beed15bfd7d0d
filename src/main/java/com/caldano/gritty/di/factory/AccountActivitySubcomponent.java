/*
 * Declares a dagger.android injector for AccountActivity, with a nested factory interface that
 * creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.AccountActivity;
import dagger.android.AndroidInjector;

public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
    public interface Builder extends AndroidInjector.Factory<AccountActivity> {
    }
}
