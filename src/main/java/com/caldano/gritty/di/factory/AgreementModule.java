package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.BuyCheckoutFragment;

import dagger.android.AndroidInjector;

/**
 * Provides Dagger classes for injection into a [BuyCheckoutFragment].
 */
public interface AgreementModule extends AndroidInjector<BuyCheckoutFragment> {
    /**
     * Factory that creates the injector for a BuyCheckoutFragment.
     */
    interface BuyCheckoutFragmentSubcomponentBuilder extends AndroidInjector.Factory<BuyCheckoutFragment> {

    }
}
