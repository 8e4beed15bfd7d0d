/*
 * Builds the ProductDetailStateMachine for the product detail screen from ten provider-resolved
 * values plus ProductDetailModule. The constructor stores providers only. Each get() resolves all
 * ten in the order provideBuyViewModel declares them and forwards them to the module's
 * providePresenter, and a null result throws. One input is a MutableStateFlow<GiftCardOptions>, so
 * the state machine receives a writable flow rather than a single value.
 */
package com.caldano.gritty.di.factory;

import android.content.res.Resources;
import com.caldano.gritty.api.GrittyApiService;
import com.caldano.gritty.api.TenantApi;
import com.caldano.gritty.data.ThemeStore;
import com.caldano.gritty.repository.models.GiftCardOptions;
import com.caldano.gritty.ui.buy.BuyScreenComponents;
import com.caldano.gritty.ui.buy.ProductDetailEventDispatcher;
import com.caldano.gritty.ui.buy.ProductDetailFragment;
import com.caldano.gritty.ui.buy.ProductDetailStateMachine;
import com.caldano.gritty.util.DispatcherProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;

/**
 * Binds ProductDetailStateMachine through ProductDetailModule.providePresenter. Several field
 * names do not match their types: apiService holds TenantApi, utilProvider holds
 * DispatcherProvider and analyticsProvider holds ThemeStore. Go by the types.
 */
public final class BuyViewModelFactory2 implements Factory<ProductDetailStateMachine> {
    private final Provider<TenantApi> apiService;
    /**
     * Holds the GrittyApiService provider, whose value is passed second, after the TenantApi.
     */
    private final Provider<GrittyApiService> apiClient;
    private final ProductDetailModule module;
    /**
     * Holds the ProductDetailEventDispatcher provider despite its name; its value is passed eighth
     * to providePresenter.
     */
    private final Provider<ProductDetailEventDispatcher> buyActionProvider;
    /**
     * Holds the ProductDetailFragment provider despite its name; the fragment is passed third,
     * after the two API types.
     */
    private final Provider<ProductDetailFragment> buyViewProvider;
    private final Provider<ThemeStore> analyticsProvider;
    /**
     * This is the CoroutineScope provider. The DispatcherProvider one is utilProvider, so do not swap them by
     * name.
     */
    private final Provider<CoroutineScope> dispatcherProvider;
    /**
     * Holds the provider of the writable gift card options flow, whose value is passed seventh.
     */
    private final Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider;
    /**
     * Holds the BuyScreenComponents provider despite its name; its value is passed sixth.
     */
    private final Provider<BuyScreenComponents> buyStateProvider;
    /**
     * Holds the Resources provider, whose value is passed fifth, between the DispatcherProvider
     * and the BuyScreenComponents.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<DispatcherProvider> utilProvider;

    /**
     * Stores providers only; no fragment, flow or API object is resolved until get() runs.
     */
    public BuyViewModelFactory2(ProductDetailModule productDetailModule, Provider<TenantApi> tenantApiProvider, Provider<GrittyApiService> grittyApiServiceProvider, Provider<ProductDetailFragment> productDetailFragmentProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<BuyScreenComponents> buyScreenComponentsProvider, Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider, Provider<ProductDetailEventDispatcher> eventDispatcherProvider, Provider<CoroutineScope> dispatcherProvider, Provider<ThemeStore> productDetailDependencyProvider) {
        this.module = productDetailModule;
        this.apiService = tenantApiProvider;
        this.apiClient = grittyApiServiceProvider;
        this.buyViewProvider = productDetailFragmentProvider;
        this.utilProvider = dispatcherProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.buyStateProvider = buyScreenComponentsProvider;
        this.giftCardOptionsFlowProvider = giftCardOptionsFlowProvider;
        this.buyActionProvider = eventDispatcherProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.analyticsProvider = productDetailDependencyProvider;
    }

    /**
     * Static twin of the constructor with the same argument order; each call returns a new
     * factory.
     */
    public static BuyViewModelFactory2 create(ProductDetailModule productDetailModule, Provider<TenantApi> tenantApiProvider, Provider<GrittyApiService> grittyApiServiceProvider, Provider<ProductDetailFragment> productDetailFragmentProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<Resources> resourcesProvider, Provider<BuyScreenComponents> buyScreenComponentsProvider, Provider<MutableStateFlow<GiftCardOptions>> giftCardOptionsFlowProvider, Provider<ProductDetailEventDispatcher> eventDispatcherProvider, Provider<CoroutineScope> dispatcherProvider, Provider<ThemeStore> productDetailDependencyProvider) {
        return new BuyViewModelFactory2(productDetailModule, tenantApiProvider, grittyApiServiceProvider, productDetailFragmentProvider, dispatcherProviderProvider, resourcesProvider, buyScreenComponentsProvider, giftCardOptionsFlowProvider, eventDispatcherProvider, dispatcherProvider, productDetailDependencyProvider);
    }

    /**
     * The ThemeStore arrives under the parameter name productDetailDependency and is passed last.
     * The module's result, not any input, is returned after the null check.
     */
    public static ProductDetailStateMachine provideBuyViewModel(ProductDetailModule productDetailModule, TenantApi tenantApi, GrittyApiService grittyApiService, ProductDetailFragment productDetailFragment, DispatcherProvider dispatcherProvider, Resources resources, BuyScreenComponents buyScreenComponents, MutableStateFlow<GiftCardOptions> giftCardOptionsFlow, ProductDetailEventDispatcher productDetailEventDispatcher, CoroutineScope dispatcher, ThemeStore productDetailDependency) {
        ProductDetailStateMachine providePresenter = productDetailModule.providePresenter(tenantApi, grittyApiService, productDetailFragment, dispatcherProvider, resources, buyScreenComponents, giftCardOptionsFlow, productDetailEventDispatcher, dispatcher, productDetailDependency);
        dagger.internal.Preconditions.checkNotNullFromProvides(providePresenter);
        return providePresenter;
    }

    @Override // javax.inject.Provider
    public ProductDetailStateMachine get() {
        // Every call resolves all ten providers again. The order here must line up with the
        // parameters of provideBuyViewModel, which must in turn line up with providePresenter.
        return provideBuyViewModel(this.module, this.apiService.get(), this.apiClient.get(), this.buyViewProvider.get(), this.utilProvider.get(), this.resourcesProvider.get(), this.buyStateProvider.get(), this.giftCardOptionsFlowProvider.get(), this.buyActionProvider.get(), this.dispatcherProvider.get(), this.analyticsProvider.get());
    }
}
