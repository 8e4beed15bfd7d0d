/*
 * Declares the dagger-android injector for PurchasedAddonsFragment, with a Builder that creates
 * one per fragment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment;
import dagger.android.AndroidInjector;

public interface ReserveSubcomponent3 extends AndroidInjector<PurchasedAddonsFragment> {
    public interface Builder extends AndroidInjector.Factory<PurchasedAddonsFragment> {
    }
}
