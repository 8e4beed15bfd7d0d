package com.caldano.gritty.di.factory;

import com.caldano.gritty.ui.agreement.AgreementSignatureFragment;
import com.caldano.gritty.ui.agreement.AgreementStateCallback;

public final class AgreementPresenterFactory implements h.c.d<AgreementStateCallback> {
    private final AgreementDrawSignatureModule module;

    private final i.a.a_2<AgreementSignatureFragment> fragmentProvider;

    public AgreementPresenterFactory(AgreementDrawSignatureModule module,
        i.a.a_2<AgreementSignatureFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public AgreementStateCallback get() {
        return provide(module, fragmentProvider.get());
    }

    public static AgreementPresenterFactory create(AgreementDrawSignatureModule module,
        i.a.a_2<AgreementSignatureFragment> fragmentProvider) {
        return new AgreementPresenterFactory(module, fragmentProvider);
    }

    public static AgreementStateCallback provide(AgreementDrawSignatureModule instance,
        AgreementSignatureFragment fragment) {
        instance.provideStateCallback(fragment);
        h.c.g_2.e(fragment);
        return fragment;
    }
}
