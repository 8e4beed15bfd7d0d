/*
 * Declares a dagger.android injector for AboutFragment and the nested factory that creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AboutFragment;
import dagger.android.AndroidInjector;

public interface SubcomponentInjector extends AndroidInjector<AboutFragment> {
    public interface Builder extends AndroidInjector.Factory<AboutFragment> {
    }
}
