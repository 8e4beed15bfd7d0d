/*
 * Declares the dagger-android injector for AgreementSigningActivity, with a Builder that creates
 * such an injector for one activity instance.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSigningActivity;
import dagger.android.AndroidInjector;

public interface AgreementSigningActivitySubcomponent extends AndroidInjector<AgreementSigningActivity> {
    public interface Builder extends AndroidInjector.Factory<AgreementSigningActivity> {
    }
}
