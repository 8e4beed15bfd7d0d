/*
 * Declares the dagger-android injector for BuyActivity and the Builder that creates it per
 * instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.BuyActivity;
import dagger.android.AndroidInjector;

public interface BuyActivitySubcomponent2 extends AndroidInjector<BuyActivity> {
    public interface Builder extends AndroidInjector.Factory<BuyActivity> {
    }
}
