/*
 * Injector type for AgreementSignatureFragment; its nested Factory inherits create, which takes
 * the fragment and returns the injector.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSignatureFragment;
import dagger.android.AndroidInjector;

public interface AgreementSubcomponent extends AndroidInjector<AgreementSignatureFragment> {
  interface Factory extends AndroidInjector.Factory<AgreementSignatureFragment> {
  }
}
