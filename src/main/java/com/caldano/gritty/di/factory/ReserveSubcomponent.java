/*
 * Declares the Android injector for InstructorBioFragment, with a nested Builder as its factory.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.reserve.InstructorBioFragment;

public interface ReserveSubcomponent extends dagger.android.AndroidInjector<InstructorBioFragment> {
  interface Builder extends dagger.android.AndroidInjector.Factory<InstructorBioFragment> { }
}
