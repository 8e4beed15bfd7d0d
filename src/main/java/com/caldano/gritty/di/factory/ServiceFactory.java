/*
 * Exposes a PersonalInformationFragment as the ViewStateListener binding through
 * PersonalInformationModule's provideStateCallback; the listener handed out is the fragment object
 * itself.
 */
package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.PersonalInformationFragment;
import com.caldano.gritty.about.ViewStateListener;

public final class ServiceFactory implements dagger.internal.Factory<ViewStateListener> {
    private final PersonalInformationModule module;

    private final javax.inject.Provider<PersonalInformationFragment> fragmentProvider;

    public ServiceFactory(PersonalInformationModule module,
        javax.inject.Provider<PersonalInformationFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ViewStateListener get() {
        // The fragment is read from its provider on each call.
        return provide(module, fragmentProvider.get());
    }

    public static ServiceFactory create(PersonalInformationModule module,
        javax.inject.Provider<PersonalInformationFragment> fragmentProvider) {
        return new ServiceFactory(module, fragmentProvider);
    }

    public static ViewStateListener provide(PersonalInformationModule instance,
        PersonalInformationFragment fragment) {
        // What provideStateCallback returns is not used; the fragment argument is checked for
        // null, which throws NullPointerException, and then returned.
        instance.provideStateCallback(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
