/*
 * Declares the dagger-android injector for BuyFlowActivity and the Builder that creates it for one
 * activity.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import dagger.android.AndroidInjector;

public interface BuyFlowActivitySubcomponent extends AndroidInjector<BuyFlowActivity> {
    public interface Builder extends AndroidInjector.Factory<BuyFlowActivity> {
    }
}
