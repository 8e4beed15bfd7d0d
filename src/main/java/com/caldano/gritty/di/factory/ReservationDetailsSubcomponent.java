package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;

import dagger.android.AndroidInjector;

/**
 * Provides Dagger classes for injection into a {@link ReserveConfirmationFragment}.
 */
public interface ReservationDetailsSubcomponent extends AndroidInjector<ReserveConfirmationFragment> {
    /**
     * Factory that creates the injector for a ReserveConfirmationFragment.
     */
    interface ReserveFragmentComponentFactory extends AndroidInjector.Factory<ReserveConfirmationFragment> {

    }
}
