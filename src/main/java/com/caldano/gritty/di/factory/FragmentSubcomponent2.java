/*
 * Declares the injector for CountryDialog together with the factory interface that creates it.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.locationselect.CountryDialog;

public interface FragmentSubcomponent2 extends dagger.android.AndroidInjector<CountryDialog> {
    interface Builder extends dagger.android.AndroidInjector.Factory<CountryDialog> {}
}
