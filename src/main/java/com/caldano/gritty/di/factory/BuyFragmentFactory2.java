/*
 * Supplies a ProductDetailFragment as the plain Fragment binding through ProductDetailModule.
 */
package com.caldano.gritty.di.factory;

import androidx.fragment.app.Fragment;
import com.caldano.gritty.ui.buy.ProductDetailFragment;

public final class BuyFragmentFactory2 implements dagger.internal.Factory<Fragment> {
    private final ProductDetailModule module;

    private final javax.inject.Provider<ProductDetailFragment> fragmentProvider;

    public BuyFragmentFactory2(ProductDetailModule module,
        javax.inject.Provider<ProductDetailFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Fragment get() {
        // One fragment is read per get call and passed straight to provide.
        return provide(module, fragmentProvider.get());
    }

    public static BuyFragmentFactory2 create(ProductDetailModule module,
        javax.inject.Provider<ProductDetailFragment> fragmentProvider) {
        return new BuyFragmentFactory2(module, fragmentProvider);
    }

    public static Fragment provide(ProductDetailModule instance, ProductDetailFragment fragment) {
        // provideFragment is called but its return value is not used; the fragment argument,
        // checked for null, is what comes back.
        instance.provideFragment(fragment);
        dagger.internal.Preconditions.checkNotNullFromProvides(fragment);
        return fragment;
    }
}
