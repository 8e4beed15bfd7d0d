/*
 * Declares a dagger.android injector for AccountFragment and the nested factory that creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AccountFragment;
import dagger.android.AndroidInjector;

public interface CoursesSubcomponent extends AndroidInjector<AccountFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountFragment> {
    }
}
