/*
 * Declares a dagger-android injector for GeoCheckInSuccessFragment and the nested factory type
 * that creates such injectors.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.geocheckin.GeoCheckInSuccessFragment;

import dagger.android.AndroidInjector;

public interface GeoCheckInSuccessSubcomponent extends AndroidInjector<GeoCheckInSuccessFragment> {

    interface ReserveViewContract extends AndroidInjector.Factory<GeoCheckInSuccessFragment> {

    }
}
