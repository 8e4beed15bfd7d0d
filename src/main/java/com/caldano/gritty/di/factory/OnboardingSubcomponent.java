/*
 * Declares the injector for CreateAccountStateMachine and its factory interface.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.onboarding.CreateAccountStateMachine;

public interface OnboardingSubcomponent extends dagger.android.AndroidInjector<CreateAccountStateMachine> {
    interface Builder extends dagger.android.AndroidInjector.Factory<CreateAccountStateMachine> {
    }
}
