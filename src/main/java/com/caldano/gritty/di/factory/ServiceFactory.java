package com.caldano.gritty.di.factory;

import com.caldano.gritty.about.PersonalInformationFragment;
import com.caldano.gritty.about.ViewStateListener;

/**
 * Exposes PersonalInformationFragment as the ViewStateListener for that screen.
 */
public final class ServiceFactory implements h.c.d<ViewStateListener> {
    private final PersonalInformationModule module;

    private final i.a.a_2<PersonalInformationFragment> fragmentProvider;

    public ServiceFactory(PersonalInformationModule module,
        i.a.a_2<PersonalInformationFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ViewStateListener get() {
        return provide(module, fragmentProvider.get());
    }

    public static ServiceFactory create(PersonalInformationModule module,
        i.a.a_2<PersonalInformationFragment> fragmentProvider) {
        return new ServiceFactory(module, fragmentProvider);
    }

    /**
     * The value from provideStateCallback is not used. The fragment argument itself is returned,
     * so the listener is always the injected fragment.
     */
    public static ViewStateListener provide(PersonalInformationModule instance,
        PersonalInformationFragment fragment) {
        instance.provideStateCallback(fragment);
        h.c.g_2.e(fragment);
        return fragment;
    }
}
