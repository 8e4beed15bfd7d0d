/*
 * Builds the product-detail screen's state machine and chooses its product repository from the buy
 * flow the fragment carries. providePresenter reads productDetailFragment.buyFlowPage and
 * productDetailFragment.product when it runs, then picks a repository and an add-on flag. It
 * passes these, together with the fragment, dispatcher, resources, gift-card flow, event
 * dispatcher, scope and theme store, into ProductDetailStateMachine. The module also binds the
 * fragment as Fragment and tags the page-view event.
 */
package com.caldano.gritty.di.factory

import android.content.res.Resources
import com.caldano.gritty.account.AddonProductRepositoryImpl
import com.caldano.gritty.account.BuyProductRepository
import com.caldano.gritty.analytics.ViewEvent
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.ui.buy.BuyAction3
import com.caldano.gritty.ui.buy.BuyScreenComponents
import com.caldano.gritty.ui.buy.ProductDetailEventDispatcher
import com.caldano.gritty.ui.buy.ProductDetailFragment
import com.caldano.gritty.ui.buy.ProductDetailStateMachine
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Provide class for injection to the [ProductDetailFragment]
 */
@Module
class ProductDetailModule {

    init {
        Logger2.logProvide()
    }

    @Provides
    fun provideFragment(productDetailFragment: ProductDetailFragment): androidx.fragment.app.Fragment {
        Logger2.logProvide()
        return productDetailFragment
    }

    @Provides
    fun providePresenter(
        customerApi: TenantApi,
        marianaApi: GrittyApiService,
        productDetailFragment: ProductDetailFragment,
        dispatcher: DispatcherProvider,
        resources: Resources,
        productDetailStateUtil: BuyScreenComponents,
        giftCardOptionsStateFlow: MutableStateFlow<@JvmSuppressWildcards GiftCardOptions>,
        variantSelectionEventRelay: ProductDetailEventDispatcher,
        coroutineScope: CoroutineScope,
        themePersistence: ThemeStore,
    ): ProductDetailStateMachine {
        Logger2.logProvide()

        // The when yields a repository paired with forceAddOnParticipation, and it must cover
        // every BuyAction3 case because its value is used. For example, AddOns carrying a
        // reservationId and locationId builds AddonProductRepositoryImpl paired with true, while
        // Products carrying only a locationId builds BuyProductRepository paired with false.
        val (productRepository, forceAddOnParticipation) = when (val action = productDetailFragment.buyFlowPage.buyFlowType) {
            is BuyAction3.AddOns -> AddonProductRepositoryImpl(
                customerApi,
                marianaApi,
                reservationId = action.reservationId,
                locationId = action.locationId
            ) to true
            is BuyAction3.Products -> BuyProductRepository(
                customerApi,
                marianaApi,
                locationId = action.locationId
            ) to false
        }

        // buyFlowPage and product are read during provision, so their values at injection time
        // decide the repository and product this state machine gets. Later changes to those
        // fragment properties do not change what is chosen here.
        return ProductDetailStateMachine(
            dispatcher,
            resources,
            productDetailFragment,
            productDetailStateUtil,
            giftCardOptionsStateFlow,
            coroutineScope,
            themePersistence,
            variantSelectionEventRelay,
            productDetailFragment.product,
            forceAddOnParticipation,
            productRepository,
        )
    }

    @Provides
    fun provideViewedEvent(): ViewEvent {
        Logger2.logProvide()
        return ViewEvent.BUY_PRODUCT_DETAILS_VIEWED
    }

}
