/*
 * Turns BuyAction values into BuyPageEvent callbacks, relay posts and navigation for the buy page.
 * Location selection runs through locationEventRelay: Reset starts collecting locationFlow, which
 * first waits for the account's home location and posts it to that same relay, and each selection
 * it receives becomes LocationUpdated and LoadBuyPage events. InitBuyPage builds a product
 * repository for one location; on each refresh message it combines cart and product-section states
 * into components, a cart icon with its tap handler, and loading, error or success events. The two
 * Job fields hold the running collections, so a repeated action cancels the earlier one first.
 */
package com.caldano.gritty.ui.buy

import android.content.res.Resources
import com.caldano.gritty.account.AccountRepository
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.analytics.TapEvent
import com.caldano.gritty.api.CombinedApiState
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.ProductSectionHeaderComponent
import com.caldano.gritty.components.ProductsSection
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.SelectedLocations
import com.caldano.gritty.ui.util.LabeledBase as ActivityEvent
import com.caldano.gritty.ui.util.BuyFlowSucceeded
import com.caldano.gritty.ui.util.LoadStateEventHolder
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.ScreenLoadState as RefreshEvent
import com.caldano.gritty.ui.util.ReserveLifecycleChannel
import com.caldano.gritty.util.DispatcherProvider
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import lib.components.adapter.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Logger
import com.caldano.gritty.ui.buy.BuyNavigationPage as BuyFlowPage
import com.caldano.gritty.ui.buy.BuyAction3 as BuyFlowType
import com.caldano.gritty.ui.buy.Visibility as LocationPickerState

/**
 * Every collection is launched in coroutineScope, so all of them end when that scope is cancelled;
 * callbacks go out through buyStateCallback, often from the IO or computation dispatcher.
 */
class BuyStateMachine(
    private val customerApi: TenantApi,
    private val marianaApi: GrittyApiService,
    private val locationEventRelay: ReserveLifecycleChannel,
    private val accountRepository: AccountRepository,
    private val buyStateCallback: BuyPageEventHandler,
    private val dispatcher: DispatcherProvider,
    private val navigator: Navigator,
    private val refreshEventRelay: LoadStateEventHolder,
    activityEventReceiver: MessageSource<ActivityEvent>,
    private val resources: Resources,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics,
    private val productRepositoryProvider: PaymentRepositoryFactory
) {

    /**
     * Holds the product pipeline started by InitBuyPage, so that only one such pipeline runs at a
     * time.
     */
    private var submitJob: Job? = null

    /**
     * Holds the locationFlow collection started by Reset.
     */
    private var refreshJob: Job? = null

    /**
     * Init blocks and property initializers run in declaration order, so this block runs before
     * locationFlow is assigned and must not use it.
     */
    init {
        Logger2.logCreate()

        // Only BuyFlowSucceeded messages are forwarded, for as long as coroutineScope is alive;
        // all other activity events are dropped.
        activityEventReceiver.messages
            .filter { activityEvent ->
                Logger.logInfo { "filter: ActivityEvent=" + activityEvent }
                activityEvent is BuyFlowSucceeded
            }
            .onEach { activityEvent ->
                Logger.logInfo { "onEach: ActivityEvent=" + activityEvent }
                buyStateCallback.handleEvent(BuyPageEvent.ActivityEventReceived(activityEvent))
            }
            .flowOn(dispatcher.computationDispatcher())
            .launchIn(coroutineScope)
    }

    // The name the buy page sends its actions under.
    fun dispatchAction(action: BuyAction) = submitAction(action)

    fun submitAction(action: BuyAction) {
        Logger.logDebug()

        when (action) {

            BuyAction.Reset -> {
                Logger.logInfo { "BuyAction.InitLocationSelector" }
                // Cancelling first keeps a repeated Reset from running two collections that would
                // each send every location event.
                refreshJob?.cancel()
                // Collecting locationFlow triggers its onStart, which suspends until a home
                // location is known.
                refreshJob = locationFlow
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }

            is BuyAction.InitBuyPage -> {
                Logger.logInfo { "BuyAction.InitBuyPage" }
                // A second InitBuyPage, for example with another locationId, replaces the old
                // pipeline instead of running beside it.
                submitJob?.cancel()
                // Created once per InitBuyPage and reused for every refresh event handled by this
                // pipeline.
                val productRepository =
                    productRepositoryProvider.create(action.locationId, customerApi, marianaApi)
                // Product loading starts only when refreshEventRelay.messages emits, and it runs
                // again on each later emission.
                submitJob = refreshEventRelay
                    .messages
                    .onEach { refreshEvent ->
                        Logger.logInfo { "onEach: RefreshEvent=" + refreshEvent }
                        // Visibility comes from the action, not from the refresh event, so it is
                        // sent again on every refresh; other Visibility values send nothing.
                        when (action.locationPickerState) {
                            LocationPickerState.HIDDEN -> {
                                Logger.logInfo { "LocationPickerState.HIDDEN" }
                                buyStateCallback.handleEvent(
                                    BuyPageEvent.LocationDisplayedState(
                                        false
                                    )
                                )
                            }

                            LocationPickerState.VISIBLE -> {
                                Logger.logInfo { "LocationPickerState.VISIBLE" }
                                buyStateCallback.handleEvent(
                                    BuyPageEvent.LocationDisplayedState(
                                        true
                                    )
                                )
                            }

                            else -> {
                                /* no-op */
                            }
                        }
                    }
                    .flatMapLatest { refreshEvent ->
                        Logger.logInfo { "flatMapLatest: RefreshEvent=" + refreshEvent }
                        // flatMapLatest cancels the previous cart and products combine when a new
                        // refresh event arrives, so stale results stop reaching the page.
                        val productSectionsFlow = productRepository.getProductSections()
                        // combine emits only after both flows have emitted once, and then again
                        // whenever either of them emits.
                        combine(
                            productRepository.getCart(),
                            productSectionsFlow
                        ) { cartState, productsState ->
                            Logger.logInfo {
                                "combine/transform: cartState=" + cartState + ", productState=" + productsState
                            }
                            val combinedState = CombinedApiState.combineStates(
                                listOf(
                                    cartState,
                                    productsState
                                )
                            )
                            // Components are published only when the combined state is not
                            // Loading; a null products model yields an empty list, so the shown
                            // sections are cleared.
                            if (combinedState !is ApiState.Loading) {
                                val productSections =
                                    productsState.model ?: emptyList<ProductSection>()
                                val components =
                                    buildComponents(productSections, action.locationId)
                                buyStateCallback.handleEvent(BuyPageEvent.UpdateProducts(components))
                            }

                            // The local val cartState shadows the lambda parameter, so in the
                            // event below cartState.first and .second are the icon and the tap
                            // handler. An empty cart gets ic_cart_empty with a message; a
                            // non-empty one routes the tap through submitAction(TapCart), which
                            // opens checkout.
                            cartState.model?.let { cart ->
                                val cartState = if (cart.lineItems.isEmpty()) {
                                    R.drawable.ic_cart_empty to {
                                        eventAnalytics.userTapped(TapEvent.BUY_CART_TAPPED)
                                        buyStateCallback.handleEvent(
                                            BuyPageEvent.Message(
                                                resources.getString(R.string.no_cart_items_msg)
                                            )
                                        )
                                    }
                                } else {
                                    R.drawable.ic_cart to {
                                        eventAnalytics.userTapped(TapEvent.BUY_CART_TAPPED)
                                        submitAction(BuyAction.TapCart(action.locationId))
                                    }
                                }
                                buyStateCallback.handleEvent(
                                    BuyPageEvent.CartState(
                                        cartState.first,
                                        cartState.second
                                    )
                                )
                            }

                            val state = CombinedApiState.combineStates(
                                listOf(
                                    productsState,
                                    cartState
                                )
                            )
                            // Loading sends RetryRequested rather than LoadingStarted; Error shows
                            // the throwable's message and then sends BackPressed, leaving the
                            // page; Success sends LoadingFinished.
                            when (state) {
                                is ApiState.Loading -> {
                                    Logger.logInfo { "ApiState.Loading" }
                                    buyStateCallback.handleEvent(BuyPageEvent.RetryRequested)
                                }

                                is ApiState.Error -> {
                                    Logger.logInfo { "ApiState.Error" }
                                    buyStateCallback.handleEvent(
                                        BuyPageEvent.Message(
                                            state.throwable.localizedMessage
                                        )
                                    )
                                    buyStateCallback.handleEvent(BuyPageEvent.BackPressed)
                                }

                                is ApiState.Success -> {
                                    Logger.logInfo { "ApiState.Success" }
                                    buyStateCallback.handleEvent(BuyPageEvent.LoadingFinished)
                                }
                            }
                        }
                    }
                    .flowOn(dispatcher.ioDispatcher())
                    .launchIn(coroutineScope)
            }

            BuyAction.Refresh -> {
                Logger.logInfo { "BuyAction.Refresh - postEvent(RefreshEvent.REFRESHING)" }
                // This only posts to the relay. The InitBuyPage pipeline, if one is running,
                // reacts to it through refreshEventRelay.messages.
                refreshEventRelay.postEvent(RefreshEvent.REFRESHING)
            }

            is BuyAction.UpdateHomeLocation -> {
                Logger.logInfo { "BuyAction.UpdateHomeLocation" }
                // This sends no page event itself. Any effect on the page depends on what the
                // account repository emits afterward.
                accountRepository.setHomeLocation(action.location)
            }

            is BuyAction.UpdateLocation -> {
                Logger.logInfo {
                    "BuyAction.UpdateLocation - " +
                        "locationEventRelay.postEvent(" +
                        "SelectedLocations(setOf(" + action.location + "), null, " +
                        action.location.regionId + "))"
                }
                // Wraps the single location with a null second argument and the location's own
                // regionId, the same shape locationFlow's onStart posts.
                val selectedLocations =
                    SelectedLocations(setOf(action.location), null, action.location.regionId)
                locationEventRelay.postEvent(selectedLocations)
            }

            is BuyAction.TapCart -> {
                Logger.logInfo {
                    "BuyAction.TapCart - " +
                        "navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage(BuyFlowType.Products(" +
                        action.locationId + "))"
                }
                // Opens checkout for the location the cart was loaded for.
                navigator.startBuyFlowAt(BuyFlowPage.CheckoutPage(BuyFlowType.Products(action.locationId)))
            }
        }
    }

    /**
     * This is a cold flow: nothing happens until Reset collects it, and each Reset repeats the
     * home-location wait in onStart.
     */
    private val locationFlow = locationEventRelay
        .messages
        .onEach { selectedLocations ->
            Logger.logInfo { "onEach: SelectedLocations=" + selectedLocations }
            // The set must be non-empty, because first() throws NoSuchElementException on an empty
            // set.
            val location = selectedLocations.locations.first()
            buyStateCallback.handleEvent(BuyPageEvent.LocationUpdated(location.name))
            buyStateCallback.handleEvent(
                BuyPageEvent.LoadBuyPage(location.id)
            )
        }
        .onStart {
            // onStart runs before the relay is collected, and it suspends there until a non-null
            // home location is found.
            Logger.logInfo { "onStart: FlowCollector<SelectedLocations>=" + this }
            // Wait for the first non-null home location and select it
            val location = accountRepository
                .fetchAccountTheme()
                .filter { homeLocationState ->
                    Logger.logInfo { "filter: ApiState<HomeLocation>=" + homeLocationState }
                    // Loading values are filtered out, but first they send RetryRequested and, if
                    // a model with a location is already present, that location's name.
                    val isLoading = homeLocationState is ApiState.Loading
                    if (isLoading) {
                        buyStateCallback.handleEvent(BuyPageEvent.RetryRequested)
                        homeLocationState.model?.location?.let { location ->
                            buyStateCallback.handleEvent(
                                BuyPageEvent.LocationUpdated(
                                    location.name
                                )
                            )
                        }
                    }
                    !isLoading
                }
                .map { homeLocationState ->
                    Logger.logInfo { "map: ApiState<HomeLocation>=" + homeLocationState }
                    // A non-loading state with no model or no location maps to null.
                    homeLocationState.model?.location
                }
                .distinctUntilChanged()
                .onEach { homeLocation: Location? ->
                    Logger.logInfo { "onEach: homeLocation=" + homeLocation }
                    // Null sends LoadingStarted and keeps the wait going. For example, Loading,
                    // then a state with no location, then one with location A sends
                    // RetryRequested, LoadingStarted and LocationUpdated(A); first() then returns
                    // A and stops the account collection.
                    if (homeLocation == null) {
                        buyStateCallback.handleEvent(BuyPageEvent.LoadingStarted)
                    } else {
                        buyStateCallback.handleEvent(BuyPageEvent.LocationUpdated(homeLocation.name))
                    }
                }
                .filterNotNull()
                .first()
            Logger.logInfo { "postEvent(SelectedLocations(setOf(" + location + "), null, " + location.regionId + "))" }
            // The found home location is posted to the same relay this flow collects, as a
            // one-location selection.
            locationEventRelay.postEvent(
                SelectedLocations(
                    setOf(location),
                    null,
                    location.regionId
                )
            )
        }

    /**
     * Each section that has products adds a header followed by its products component, and
     * sections with no products are skipped. For sections A with 2 products, B with 0 and C with
     * 1, the result is header A, products A, header C, products C.
     */
    private fun buildComponents(
        productSections: List<ProductSection>,
        locationId: String
    ): List<Component> {
        Logger.logDebug()
        val components = mutableListOf<Component>()
        productSections.forEach { section ->
            if (section.products.isNotEmpty()) {
                components.add(ProductSectionHeaderComponent(section))
                components.add(ProductsSection(section.id, section.products, locationId))
            }
        }
        Logger.logInfo { "components=" + components }
        return components
    }

}
