/*
 * Injector type for ClassesCompletedActivity; its nested Factory inherits create, which takes the
 * activity and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.navigation.ClassesCompletedActivity;
import dagger.android.AndroidInjector;

public interface ClassesCompletedActivitySubcomponent extends AndroidInjector<ClassesCompletedActivity> {
  interface Factory extends AndroidInjector.Factory<ClassesCompletedActivity> {
  }
}
