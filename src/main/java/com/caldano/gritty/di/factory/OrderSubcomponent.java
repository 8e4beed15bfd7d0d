/*
 * Declares a dagger.android injector for PersonalInformationFragment, with a nested factory
 * interface that creates the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.PersonalInformationFragment;
import dagger.android.AndroidInjector;

public interface OrderSubcomponent extends AndroidInjector<PersonalInformationFragment> {
    public interface Builder extends AndroidInjector.Factory<PersonalInformationFragment> {
    }
}
