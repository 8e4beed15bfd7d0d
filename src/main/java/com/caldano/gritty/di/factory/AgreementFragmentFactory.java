/*
 * Supplies an AgreementSignatureFragment as the plain Fragment binding. get pulls one fragment
 * from its provider and passes it, with the module, to provide, which hands back that same
 * fragment once it passes a null check.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.agreement.AgreementSignatureFragment;

public final class AgreementFragmentFactory implements dagger.internal.Factory<Fragment> {
    private final AgreementDrawSignatureModule module;

    private final javax.inject.Provider<AgreementSignatureFragment> fragmentProvider;

    public AgreementFragmentFactory(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementSignatureFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        return provide(module, fragmentProvider.get());
    }

    public static AgreementFragmentFactory create(AgreementDrawSignatureModule module,
        javax.inject.Provider<AgreementSignatureFragment> fragmentProvider) {
        return new AgreementFragmentFactory(module, fragmentProvider);
    }

    public static Fragment provide(AgreementDrawSignatureModule instance,
        AgreementSignatureFragment fragment) {
        // The module call is made only for its effect and its return value is not used, so the
        // result below is the fragment argument itself.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
