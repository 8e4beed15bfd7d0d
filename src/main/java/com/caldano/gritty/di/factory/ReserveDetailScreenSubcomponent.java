/*
 * Declares the Dagger Android injector for SpotMapFragment; its nested Builder is the factory that
 * creates one per fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.SpotMapFragment;

public interface ReserveDetailScreenSubcomponent extends dagger.android.AndroidInjector<SpotMapFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SpotMapFragment> {
    }
}
