package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.BuyFragment;

import dagger.android.AndroidInjector;

/**
 * Provides Dagger classes for injection into a {@link BuyFragment}.
 */
public interface BuyFragmentComponent extends AndroidInjector<BuyFragment> {
    /**
     * Factory that creates the injector for a BuyFragment.
     */
    interface BuyFragmentComponentFactory extends AndroidInjector.Factory<BuyFragment> {

    }
}
