/*
 * Turns a layout resource id into the view holder that binds it. Each holder gets only the
 * injected collaborators it needs: navigation, analytics, image loading, theme, screen metrics,
 * and the sinks or view models that carry user actions back out. The ids are the same ones that
 * components name in their ComponentLayout annotation. Holders that show a nested list, such as
 * the advertisement carousel, product sections, scheduled class details and add-ons, get a new
 * ComponentAdapter built on this same factory, so their child rows are created by this method too.
 */
package com.caldano.gritty.components

import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import com.caldano.gritty.about.ComponentsViewModel
import com.caldano.gritty.analytics.EventAnalytics
import com.caldano.gritty.components2.CheckBoxRowLabelViewHolder
import com.caldano.gritty.components2.DualTextViewHolder
import com.caldano.gritty.components2.ErrorTextViewHolder
import com.caldano.gritty.components2.RightAlignedTextViewHolder
import com.caldano.gritty.components2.RowLabelEventRelay
import com.caldano.gritty.components2.RowLabelViewHolder
import com.caldano.gritty.components2.RowLabelViewHolder2
import com.caldano.gritty.components3.DividerViewHolder
import com.caldano.gritty.components3.SpacerViewHolder
import com.caldano.gritty.components3.VerticalSpacerViewHolder
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.data.store.UserSettings
import com.caldano.gritty.display.MembershipDisplayFormatter
import com.caldano.gritty.locationselect.StateChannelObserver
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.ui.buy.BuyPagePresenter
import com.caldano.gritty.ui.buy.BuyViewModel
import com.caldano.gritty.ui.buy.PaymentAction
import com.caldano.gritty.ui.buy.ProductDetailEventDispatcher
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.CheckoutEvent
import com.caldano.gritty.ui.reserve.ScheduleAction
import com.caldano.gritty.ui.reserve.ReserveActionStore
import com.caldano.gritty.ui.reserve.ReserveEventDispatcher
import com.caldano.gritty.ui.reserve.ReserveFilterDispatcher
import com.caldano.gritty.ui.reserve.ReserveViewModel
import com.caldano.gritty.ui.util.AlertPresenter
import com.caldano.gritty.ui.util.CheckInState
import com.caldano.gritty.ui.util.DeviceMetrics
import com.caldano.gritty.ui.util.EventSink
import com.caldano.gritty.ui.util.Visibility
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.squareup.picasso.Picasso
import lib.components.adapter.Component
import lib.components.adapter.ComponentAdapter
import lib.components.adapter.ComponentViewHolder
import lib.components.adapter.ComponentViewHolderFactory
import lib.components.adapter.StaticViewHolder
import com.caldano.gritty.util.logging.Logger2 as LoggerKt
import javax.inject.Inject
import com.caldano.gritty.components.HomeHeaderHolder as HomeHeaderViewHolder

class ComponentFactory
    /**
     * Every dependency comes from injection, and the factory only stores and passes it on. The
     * same instance goes to every holder that takes it; for example, rowLabelEventRelay is handed
     * to seven different holders.
     */
    @Inject
    constructor(
        private val locationEventRelay: StateChannelObserver,
        private val dateEventRelay: ReserveEventDispatcher,
        private val picasso: Picasso,
        private val screenMetrics: DeviceMetrics,
        private val updatePageEventSender: EventSink<ScheduleAction.UpdatePageAction>,
        private val classComponentEventSender: EventSink<ComponentState>,
        private val navigator: Navigator,
        private val paymentSelectEventSender: EventSink<PaymentAction>,
        private val creditCardSelectSender: BuyViewModel,
        private var rowLabelEventRelay: RowLabelEventRelay,
        private val lineItemEventRelay: BuyPagePresenter,
        private val cancelReservationRelay: ReserveViewModel,
        private val bookGuestReservationRelay: ReserveActionStore,
        private val settingsEventRelay: ComponentsViewModel,
        private val classComponentUtil: ReservationLabelFormatter,
        private val eventAnalytics: EventAnalytics,
        private val alertManager: AlertPresenter,
        private val viewAllEventRelay: ReserveFilterDispatcher,
        private val membershipDisplayUtil: MembershipDisplayFormatter,
        private val giftCardOptionsFlowState: kotlinx.coroutines.flow.MutableStateFlow<GiftCardOptions?>,
        private val eventSender: EventSink<CheckoutEvent>,
        private val variantSelectionEventRelay: ProductDetailEventDispatcher,
        private val themePersistence: ThemeStore,
        private val performanceTrackingEventSender: EventSink<SelectionState>,
        private val performanceExpandedEventSender: EventSink<ExpandState>,
        private val strictlyNecessaryExpandedEventSender: EventSink<ExpansionState>,
        private val advertisementEventSender: EventSink<Advertisement>,
        private val userSettings: UserSettings,
        private val geoCheckInEventSender: EventSink<CheckInState>,
        private val loadingEventSender: EventSink<Visibility>
        )
    : ComponentViewHolderFactory {

    init {
        Logger2.logCreate()
    }

    // A new snap helper for each nested horizontal list (advertisements, addons)
    private val adapterPool get() = PagerSnapHelper()

    // Called with the layout id of a row and its inflated view. Each branch constructs a new
    // holder, so every call returns a fresh instance.
    override fun createViewHolder(layout: Int, view: View): ComponentViewHolder<out Component> {

        LoggerKt.logMethod()

        // Branches match on the exact layout id, and two ids may share one branch, as the class
        // details pair does. Any id without a branch ends in an IllegalArgumentException that
        // names the id.
        return when(layout) {
            // The date strip gets the reserve event dispatcher, the update-page sink and
            // analytics.
            R.layout.view_day_list -> DateStripHolder(view,
                dateEventRelay,
                updatePageEventSender,
                eventAnalytics)
            // The carousel's adapter is built on this factory, so whatever rows it holds are
            // created by this same method.
            R.layout.component_advertisement_list -> AdvertisingCarouselViewHolder(view, adapterPool, ComponentAdapter(this))
            // The loading wheel and no-classes rows get no dependencies, only a StaticViewHolder
            // around the view.
            R.layout.component_loading_wheel -> StaticViewHolder(view)
            R.layout.component_no_classes -> StaticViewHolder(view)
            R.layout.compnent_empty_reservations ->
                BookClassHolder(view,
                navigator,
                eventAnalytics
            )
            R.layout.component_upcoming_reservations -> UpcomingReservationsViewHolder(view, navigator, eventAnalytics)
            R.layout.component_class_history -> ClassRowViewHolder(view, picasso, themePersistence, rowLabelEventRelay, navigator)
            R.layout.component_instructor_bio -> InstructorBioViewHolder(
                view,
                navigator,
                eventAnalytics
            )
            // The spacer, divider and plain text holders below take only screenMetrics alongside
            // the view.
            R.layout.component_spacer -> SpacerViewHolder(view, screenMetrics)
            R.layout.component_divider -> DividerViewHolder(view, screenMetrics)
            R.layout.component_vertical_spacer -> VerticalSpacerViewHolder(view, screenMetrics)
            R.layout.component_text -> RightAlignedTextViewHolder(view, screenMetrics)
            // Reservation details receive objects typed as ReserveViewModel and ReserveActionStore
            // for cancel and guest booking, plus the checkout event sink.
            R.layout.component_reservation_detail -> ReservationDetailsViewHolder(view,
                cancelReservationRelay,
                bookGuestReservationRelay,
                eventSender,
                eventAnalytics)
            // InstructorViewHolder here and InstructorViewHolder2 below serve different layouts,
            // and only this one takes the row label relay.
            R.layout.component_instructor_selection -> InstructorViewHolder(view, picasso, rowLabelEventRelay)
            R.layout.component_live_stream -> LiveStreamViewHolder(view, navigator, themePersistence)
            R.layout.component_instructor -> InstructorViewHolder2(view, picasso, navigator, eventAnalytics)
            // HomeHeaderViewHolder is an import alias of HomeHeaderHolder.
            R.layout.component_home_header -> HomeHeaderViewHolder(view, navigator, eventAnalytics, themePersistence, picasso)
            // The card row gets BuyViewModel itself as its selection target, not an EventSink.
            R.layout.component_credit_card ->
                PaymentMethodViewHolder(
                view,
                creditCardSelectSender
            )
            // The membership row formats its text through the injected MembershipDisplayFormatter.
            R.layout.component_account_membership -> MembershipViewHolder(
                view,
                membershipDisplayUtil
            )
            R.layout.component_account_balance -> AccountBalanceViewHolder(view)
            R.layout.component_class_description -> ClassDescriptionViewHolder(view)
            R.layout.product_sections_header -> ListHeaderViewHolder(view)
            // Product sections nest a list through another adapter on this factory.
            R.layout.product_section_list -> ProductListViewHolder(view, ComponentAdapter(this))
            R.layout.product_card ->
                ProductViewHolder(
                view,
                navigator,
                themePersistence
            )
            // From this row label through component_button, every holder shares
            // rowLabelEventRelay, and only this single-line dual text row also gets the navigator.
            R.layout.component_single_line_dual_text ->
                RowLabelViewHolder(
                view,
                screenMetrics,
                rowLabelEventRelay,
                navigator
            )
            R.layout.component_row_label ->  RowLabelViewHolder2(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_dual_text -> DualTextViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_row_checkbox -> CheckBoxRowLabelViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_button -> RowLabelHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_view_all ->
                ViewAllViewHolder(
                view,
                viewAllEventRelay
            )
            R.layout.component_international_address -> InternationalAddressViewHolder(view)
            R.layout.component_studio_details -> StudioContactViewHolder(
                view
            )
            // The place, region and location pickers share locationEventRelay, while the country
            // picker takes only analytics.
            R.layout.place_check -> PlaceViewHolder(
                view,
                locationEventRelay
            )
            R.layout.region_select ->
                RegionViewHolder(
                view,
                locationEventRelay
            )
            R.layout.country_select ->
                CountrySelectionViewHolder(
                view,
                eventAnalytics
            )
            R.layout.location_select ->
                LocationViewHolder(
                view,
                locationEventRelay
            )
            // Both class detail layouts use one holder, and its nested adapter lets the inner rows
            // be built by this factory.
            R.layout.component_class_details, R.layout.component_class_details_primary -> ScheduledClassViewHolder(view, themePersistence, ComponentAdapter(this))
            // The class row takes the most dependencies of any branch: the ComponentState sink,
            // classComponentUtil, alerts, user settings, and the geo check-in and loading
            // visibility sinks.
            R.layout.component_class -> ClassComponentViewHolder(view,
                picasso,
                classComponentEventSender,
                navigator,
                classComponentUtil,
                eventAnalytics,
                alertManager,
                themePersistence,
                userSettings,
                geoCheckInEventSender,
                loadingEventSender)
            R.layout.component_spot -> SpotViewHolder(view, screenMetrics)
            // Gets its own snap helper, as the advertisement carousel does: a helper serves one list.
            R.layout.component_addons_section -> AddonsSectionViewHolder(view, adapterPool, ComponentAdapter(this))
            // Quantity and variant rows share the product detail dispatcher, which
            // VariantSelectionViewHolder accepts as an EventSink of VariantSelection.
            R.layout.component_qty -> QuantityViewHolder(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_selection_variant -> VariantSelectionViewHolder(view, navigator, variantSelectionEventRelay, eventAnalytics)
            R.layout.component_product_detail_header -> ProductDetailHeaderViewHolder(view)
            R.layout.component_addon -> AddonViewHolder(view, screenMetrics, navigator, eventAnalytics)
            R.layout.discount_item_component -> DiscountViewHolder(view)
            // The gift card form receives the injected MutableStateFlow itself, a writable state
            // holder, rather than a one-way event sink.
            R.layout.component_gift_card_detail -> GiftCardFormHolder(view, giftCardOptionsFlowState)
            R.layout.line_item_component -> LineItemViewHolder(view, lineItemEventRelay, navigator, eventAnalytics)
            R.layout.payment_option -> PaymentSelectViewHolder(view, paymentSelectEventSender)
            // The performance settings header gets two sinks, one for SelectionState and one for
            // ExpandState. The strictly necessary header below gets only an ExpansionState sink.
            R.layout.component_performance_settings_header -> PerformanceTrackingViewHolder(view, eventAnalytics, performanceTrackingEventSender, performanceExpandedEventSender)
            R.layout.component_text_view_centered -> ErrorTextViewHolder(view)
            R.layout.component_tracking_settings_header -> StrictlyNecessaryViewHolder(view, eventAnalytics, strictlyNecessaryExpandedEventSender)
            // Switch rows take ComponentsViewModel as their relay.
            R.layout.component_switch_settings ->
                SwitchSettingViewHolder(
                view,
                settingsEventRelay
            )
            // Single advertisements get picasso for images and their own Advertisement sink.
            R.layout.advertisement_item ->
                AdvertisementViewHolder(
                view,
                eventAnalytics,
                picasso,
                advertisementEventSender
            )
            else -> throw IllegalArgumentException("$layout is not instance of ComponentLayout")
        }

    }


}
