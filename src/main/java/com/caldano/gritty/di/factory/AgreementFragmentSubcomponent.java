/*
 * Injector type for AgreementSigningFragment; its nested Factory inherits create, which takes the
 * fragment and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSigningFragment;
import dagger.android.AndroidInjector;

public interface AgreementFragmentSubcomponent extends AndroidInjector<AgreementSigningFragment> {
  interface Factory extends AndroidInjector.Factory<AgreementSigningFragment> {
  }
}
