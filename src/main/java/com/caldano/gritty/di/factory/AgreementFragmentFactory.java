package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.agreement.AgreementSignatureFragment;

/**
 * Exposes the injected AgreementSignatureFragment under the plain Fragment type.
 */
public final class AgreementFragmentFactory implements h.c.d<Fragment> {
    private final AgreementDrawSignatureModule module;

    private final i.a.a_2<AgreementSignatureFragment> fragmentProvider;

    public AgreementFragmentFactory(AgreementDrawSignatureModule module,
        i.a.a_2<AgreementSignatureFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static AgreementFragmentFactory create(AgreementDrawSignatureModule module,
        i.a.a_2<AgreementSignatureFragment> fragmentProvider) {
        return new AgreementFragmentFactory(module, fragmentProvider);
    }

    /**
     * The value from provideFragment is not used. The fragment argument itself is returned, so
     * both types resolve to the one object the provider supplied.
     */
    public static Fragment provide(AgreementDrawSignatureModule instance,
        AgreementSignatureFragment fragment) {
        instance.provideFragment(fragment);
        h.c.g_2.e(fragment);
        return fragment;
    }
}
