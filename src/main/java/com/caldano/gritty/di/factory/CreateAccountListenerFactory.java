/*
 * Supplies the CreateAccountActivity as a CreateAccountListener. get obtains the activity from its
 * provider, and provide hands it to the module's provideCreateAccountView, then returns the
 * activity itself. The module instance is fixed at construction, while the activity is fetched
 * anew on each get, so the result follows whatever the provider yields at that moment.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;

public final class CreateAccountListenerFactory implements dagger.internal.Factory<com.caldano.gritty.ui.onboarding.CreateAccountListener> {
    private final CreateAccountModule module;

    private final javax.inject.Provider<CreateAccountActivity> activityProvider;

    public CreateAccountListenerFactory(CreateAccountModule module,
                                         javax.inject.Provider<CreateAccountActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public com.caldano.gritty.ui.onboarding.CreateAccountListener get() {
        return provide(module, activityProvider.get());
    }

    public static CreateAccountListenerFactory create(CreateAccountModule module,
                                                       javax.inject.Provider<CreateAccountActivity> activityProvider) {
        return new CreateAccountListenerFactory(module, activityProvider);
    }

    public static com.caldano.gritty.ui.onboarding.CreateAccountListener provide(CreateAccountModule instance,
                                                                                     CreateAccountActivity activity) {
        instance.provideCreateAccountView(activity);
        // A null activity makes this throw NullPointerException; an activity that is not a
        // CreateAccountListener makes the cast that follows throw ClassCastException.
        dagger.internal.Preconditions.checkNotNullFromProvides(activity);
        return (com.caldano.gritty.ui.onboarding.CreateAccountListener) activity;
    }
}
