/*
 * Builds the relays one screen uses to pass state and events between its parts, and binds each
 * relay under two interface views. The create methods are fragment-scoped, so each runs once per
 * component and later requests reuse that instance. The as methods are unscoped and hand back the
 * relay they receive, typed as EventSink for producers or MessageSource for consumers. Because
 * both views of a scoped relay resolve to that single instance, a value sent through the sink
 * reaches whoever reads the source.
 */
package com.caldano.gritty.di.factory

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.components.AdvertisementCarousel
import com.caldano.gritty.components.ClassRowEventRelay
import com.caldano.gritty.components.ComponentState
import com.caldano.gritty.components.ComponentStateHost
import com.caldano.gritty.components.CoroutineEventPresenter
import com.caldano.gritty.components.ExpandState
import com.caldano.gritty.components.ExpandableStateHolder
import com.caldano.gritty.components.ExpansionState
import com.caldano.gritty.components.SelectionState
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.components2.RowLabelSelected
import com.caldano.gritty.locationselect.SelectionState as LocationSelectState
import com.caldano.gritty.locationselect.StateChannelObserver
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.buy.BuyEvent
import com.caldano.gritty.ui.buy.BuyViewModel
import com.caldano.gritty.ui.buy.PaymentAction
import com.caldano.gritty.ui.buy.PaymentSelectReceiver
import com.caldano.gritty.ui.reserve.CheckoutEvent
import com.caldano.gritty.ui.reserve.FilterOptionsStateMachine2 as FilterOptionsStateMachine
import com.caldano.gritty.ui.reserve.LoadNextPageEvent
import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveActionStore
import com.caldano.gritty.ui.reserve.ReserveEventDispatcher
import com.caldano.gritty.ui.reserve.ReserveModalState
import com.caldano.gritty.ui.reserve.ReserveStateHolder
import com.caldano.gritty.ui.reserve.ReserveStore
import com.caldano.gritty.ui.reserve.ReserveViewModel
import com.caldano.gritty.ui.reserve.ScheduledClassesFeed
import com.caldano.gritty.ui.reserve.ScheduleAction.UpdatePageAction
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.LifecycleBoundStateRelay
import com.caldano.gritty.ui.util.MessageSource
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.ui.util.VisibilityEventChannel
import com.caldano.gritty.util.logging.Logger2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date
import com.caldano.gritty.di.FragmentScope
import kotlinx.coroutines.channels.Channel

/**
 * Open so the RelayModule subclass below inherits every provider unchanged; both names expose
 * identical bindings.
 */
@Module
open class ReservationStateModule {
    init {
        Logger2.logCreate()
    }

    /**
     * The first request builds the relay with the fragment's scope and lifecycle, and
     * asSessionInput and asCheckoutOutput then both wrap that same object, letting a row's
     * selection reach its observer.
     */
    @Provides
    @FragmentScope
    fun createSessionRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ClassRowEventRelay {
        Logger2.logProvide()
        return ClassRowEventRelay(coroutineScope, lifecycle)
    }

    /**
     * Unscoped, but it returns the scoped relay unchanged, so every EventSink<SelectionState>
     * injected within one component is the same object.
     */
    @Provides
    fun asSessionInput(relay: ClassRowEventRelay): EventSink<SelectionState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    @FragmentScope
    fun createProfileRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): RowLabelEventRelay {
        Logger2.logProvide()
        return RowLabelEventRelay(coroutineScope, lifecycle)
    }

    @Provides
    @FragmentScope
    fun createBookingRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ReserveEventDispatcher {
        Logger2.logProvide()
        // The dispatcher takes lifecycle first and scope second, the reverse of the two-argument
        // relays, and gets its own new ConflatedBroadcastChannel. A conflated channel keeps only
        // the newest value: if A then B are sent before a reader collects, the reader sees B.
        return ReserveEventDispatcher(lifecycle, coroutineScope, ConflatedBroadcastChannel())
    }

    /**
     * Defined before createFormRelay; Dagger resolves bindings by type, not by their order in the
     * class, so the order of methods here has no effect.
     */
    @Provides
    fun asFormOutput(relay: ExpandableStateHolder): MessageSource<ExpansionState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    @FragmentScope
    fun createFormRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ExpandableStateHolder {
        Logger2.logProvide()
        return ExpandableStateHolder(coroutineScope, lifecycle)
    }

    @Provides
    fun asFormInput(relay: ExpandableStateHolder): EventSink<ExpansionState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asReserveOutput(relay: ReserveStore): MessageSource<UpdatePageAction> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asReserveInput(relay: ReserveStore): EventSink<UpdatePageAction> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asPaymentOutput(relay: ReserveStateHolder): MessageSource<CheckoutEvent> {
        Logger2.logProvide()
        return relay
    }

    /**
     * One ReserveStateHolder per component backs both asPaymentOutput and asPaymentInput, so
     * checkout events sent through the sink reach the source's readers.
     */
    @Provides
    @FragmentScope
    fun createPaymentRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ReserveStateHolder {
        Logger2.logProvide()
        return ReserveStateHolder(coroutineScope, lifecycle)
    }

    @Provides
    fun asPaymentInput(relay: ReserveStateHolder): EventSink<CheckoutEvent> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asProfileOutput(relay: RowLabelEventRelay): MessageSource<RowLabelSelected> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asAdvertisementOutput(relay: AdvertisementCarousel): MessageSource<Advertisement> {
        Logger2.logProvide()
        return relay
    }

    /**
     * Shared by asAdvertisementOutput and asAdvertisementInput; a second request within the same
     * component gets the cached carousel instead of a new call to this method.
     */
    @Provides
    @FragmentScope
    fun createAdvertisementRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): AdvertisementCarousel {
        Logger2.logProvide()
        return AdvertisementCarousel(coroutineScope, lifecycle)
    }

    @Provides
    fun asAdvertisementInput(relay: AdvertisementCarousel): EventSink<Advertisement> {
        Logger2.logProvide()
        return relay
    }

    /**
     * ReserveActionStore, ReserveViewModel and BuyViewModel are exposed only as MessageSource in
     * this module; no EventSink view of them is bound here.
     */
    @Provides
    fun asRegistrationOutput(relay: ReserveActionStore): MessageSource<ReserveAction> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asWaiverOutput(relay: ReserveViewModel): MessageSource<ReserveModalState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asNotificationOutput(relay: ComponentStateHost): MessageSource<ComponentState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asNotificationInput(relay: ComponentStateHost): EventSink<ComponentState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asScheduleOutput(relay: ScheduledClassesFeed): MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Logger2.logProvide()
        // Generic type arguments are erased at runtime, so this cast changes only the static type
        // Dagger sees and returns the same feed object; this source view uses non-null Date and
        // ApiState types.
        return relay as MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>
    }

    @Provides
    @FragmentScope
    fun createScheduleRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ScheduledClassesFeed {
        Logger2.logProvide()
        // Same argument order as the dispatcher, lifecycle then scope, with a fresh
        // ConflatedBroadcastChannel, so a slow reader sees only the latest schedule pair.
        return ScheduledClassesFeed(lifecycle, coroutineScope, ConflatedBroadcastChannel())
    }

    @Provides
    fun asScheduleInput(relay: ScheduledClassesFeed): EventSink<Pair<Date?, ApiState<PaginatedScheduledClasses?>?>?> {
        Logger2.logProvide()
        // The sink view is typed with a nullable pair, Date, ApiState and payload, while the
        // source view above is non-null, so the two are distinct Dagger keys; both casts return
        // the same scoped feed.
        return relay as EventSink<Pair<Date?, ApiState<PaginatedScheduledClasses?>?>?>
    }

    @Provides
    fun asCartOutput(relay: BuyViewModel): MessageSource<BuyEvent> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asSelectorOutput(relay: LifecycleBoundStateRelay): MessageSource<CheckInState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asSelectorInput(relay: LifecycleBoundStateRelay): EventSink<CheckInState> {
        Logger2.logProvide()
        return relay
    }

    /**
     * Scoped, so everything injected in one component reads and writes one flow; a StateFlow needs
     * an initial value, here a default GiftCardOptions, so collectors get a value before any
     * update.
     */
    @Provides
    @FragmentScope
    fun createGiftCardOptionsState(): MutableStateFlow<GiftCardOptions> {
        Logger2.logProvide()
        return MutableStateFlow(GiftCardOptions())
    }

    /**
     * FilterOptionsStateMachine gets only an EventSink view in this module, typed for
     * LoadNextPageEvent.
     */
    @Provides
    fun asPickerInput(relay: FilterOptionsStateMachine): EventSink<LoadNextPageEvent> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asDateOutput(relay: VisibilityEventChannel): MessageSource<Visibility> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asDateInput(relay: VisibilityEventChannel): EventSink<Visibility> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asHistoryOutput(relay: StateChannelObserver): MessageSource<LocationSelectState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    @FragmentScope
    fun createHistoryRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): StateChannelObserver {
        Logger2.logProvide()
        // Unlike the broadcast relays, this uses a plain Channel with CONFLATED capacity: a send
        // never suspends and only the newest element is kept, so if S1 then S2 are sent before a
        // receive, the receiver gets S2, and each element reaches one receiver.
        return StateChannelObserver(lifecycle, coroutineScope, Channel(Channel.CONFLATED))
    }

    @Provides
    fun asBuyOutput(relay: PaymentSelectReceiver): MessageSource<PaymentAction> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asBuyInput(relay: PaymentSelectReceiver): EventSink<PaymentAction> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    fun asAccountOutput(relay: CoroutineEventPresenter): MessageSource<ExpandState> {
        Logger2.logProvide()
        return relay
    }

    @Provides
    @FragmentScope
    fun createAccountRelay(
        coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): CoroutineEventPresenter {
        Logger2.logProvide()
        return CoroutineEventPresenter(coroutineScope, lifecycle)
    }

    @Provides
    fun asAccountInput(relay: CoroutineEventPresenter): EventSink<ExpandState> {
        Logger2.logProvide()
        return relay
    }

    /**
     * Second view of the scoped ClassRowEventRelay from createSessionRelay; it pairs with
     * asSessionInput as the reading end for SelectionState.
     */
    @Provides
    fun asCheckoutOutput(relay: ClassRowEventRelay): MessageSource<SelectionState> {
        Logger2.logProvide()
        return relay
    }
}

/**
 * The name the relay factories give this module (ReserveModule, BuyModule, ScreenFactory ...).
 */
class RelayModule : ReservationStateModule()
