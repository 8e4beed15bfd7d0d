/*
 * Declares the dagger-android injector for ReservationDetailsFragment, with a Builder that creates
 * one per fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;
import dagger.android.AndroidInjector;

public interface ReserveListSubcomponent extends AndroidInjector<ReservationDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<ReservationDetailsFragment> {
    }
}
