/*
 * Declares the Dagger Android injector for ClassListFragment; its nested Builder is the factory
 * that creates one per fragment instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.ClassListFragment;

public interface ReserveScreenSubcomponent extends dagger.android.AndroidInjector<ClassListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ClassListFragment> {
    }
}
