/*
 * Declares the dagger-android injector for ProductDetailFragment and the Builder that creates one
 * per fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.ProductDetailFragment;
import dagger.android.AndroidInjector;

public interface BuyViewSubcomponent extends AndroidInjector<ProductDetailFragment> {
    public interface Builder extends AndroidInjector.Factory<ProductDetailFragment> {
    }
}
