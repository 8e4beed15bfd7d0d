package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.AllPurchasesFragment;

public interface SettingsScreenSubcomponent extends dagger.android.AndroidInjector<AllPurchasesFragment> {
    /**
     * Declares the Dagger Android injector for AllPurchasesFragment; its nested Builder is the
     * factory that creates one per fragment instance.
     */
    public interface Builder extends dagger.android.AndroidInjector.Factory<AllPurchasesFragment> {
    }
}
