/*
 * Declares the dagger.android injector tree: each @ContributesAndroidInjector method makes Dagger
 * generate a subcomponent for the returned type, built with the listed modules and seeded with the
 * instance being injected. Activity subcomponents install FragmentBuildersModule, so each fragment
 * subcomponent is a child of the activity that hosts it, and GeoCheckInChildren and
 * ScheduleChildren add one more level under three fragments. The small binding modules expose the
 * seeded instance under the supertypes other modules ask for. A type is injectable only inside a
 * subtree that declares it; elsewhere dagger.android finds no injector factory for it and
 * injection throws.
 */
package com.caldano.gritty.di.component

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.caldano.gritty.MaintenanceModeActivity
import com.caldano.gritty.about.AboutFragment
import com.caldano.gritty.about.AccountFragment
import com.caldano.gritty.about.AccountPaymentMethodsFragment
import com.caldano.gritty.about.AccountPaymentOptionsFragment
import com.caldano.gritty.about.AccountPurchasesFragment
import com.caldano.gritty.about.AllPurchasesFragment
import com.caldano.gritty.about.ClassesCompletedFragment
import com.caldano.gritty.about.CommunicationSettingsFragment
import com.caldano.gritty.about.PersonalInformationFragment
import com.caldano.gritty.di.ActivityScope
import com.caldano.gritty.di.FragmentScope
import com.caldano.gritty.di.factory.AboutModule
import com.caldano.gritty.di.factory.AccountCreditsModule
import com.caldano.gritty.di.factory.AccountPurchasesModule
import com.caldano.gritty.di.factory.ActivityModule
import com.caldano.gritty.di.factory.AddonsBuyModule
import com.caldano.gritty.di.factory.AgreementDrawSignatureModule
import com.caldano.gritty.di.factory.AgreementSigningModule
import com.caldano.gritty.di.factory.AppModule
import com.caldano.gritty.di.factory.BuyModule2
import com.caldano.gritty.di.factory.CheckoutModule
import com.caldano.gritty.di.factory.ClassDetailModule
import com.caldano.gritty.di.factory.ClassFragmentModule
import com.caldano.gritty.di.factory.ClassHistoryModule
import com.caldano.gritty.di.factory.ClassListModule
import com.caldano.gritty.di.factory.ClassesCompletedModule
import com.caldano.gritty.di.factory.CommunicationSettingsModule
import com.caldano.gritty.di.factory.CountryDialogModule
import com.caldano.gritty.di.factory.CreateAccountModule
import com.caldano.gritty.di.factory.DateChangedModule
import com.caldano.gritty.di.factory.GeoCheckInModule
import com.caldano.gritty.di.factory.HomeModule
import com.caldano.gritty.di.factory.HomeNavigationModule
import com.caldano.gritty.di.factory.InstructorBioModule
import com.caldano.gritty.di.factory.LocationSelectModule
import com.caldano.gritty.di.factory.MultiLocationSelectModule
import com.caldano.gritty.di.factory.OtherPaymentsModule
import com.caldano.gritty.di.factory.PersonalInformationModule
import com.caldano.gritty.di.factory.ProductDetailModule
import com.caldano.gritty.di.factory.PurchasedAddonsModule
import com.caldano.gritty.di.factory.PurchasesModule
import com.caldano.gritty.di.factory.ReservationDetailsModule
import com.caldano.gritty.di.factory.ReservationStateModule
import com.caldano.gritty.di.factory.ReserveConfirmationModule
import com.caldano.gritty.di.factory.ScheduleActivityModule
import com.caldano.gritty.di.factory.ScheduleModule
import com.caldano.gritty.di.factory.SpotMapModule
import com.caldano.gritty.di.factory.TrackingInformationModule
import com.caldano.gritty.di.factory.TrackingSettingsModule
import com.caldano.gritty.di.factory.UpcomingReservationsModule
import com.caldano.gritty.di.factory.ViewEventLoggerModule
import com.caldano.gritty.di.factory.ViewEventLoggerModule2
import com.caldano.gritty.geocheckin.GeoCheckInSuccessFragment
import com.caldano.gritty.geocheckin.GeoCheckInWarningDialog
import com.caldano.gritty.home.HomeFragment
import com.caldano.gritty.locationselect.CountryDialog
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.gritty.locationselect.LocationSettingsDialogFragment
import com.caldano.gritty.locationselect.MultiLocationSelectDialogFragment
import com.caldano.gritty.locationselect.RequestLocationDialogFragment
import com.caldano.gritty.locationselect.TrackingInformationDialog
import com.caldano.gritty.locationselect.TrackingSettingsFragment
import com.caldano.gritty.purchasedaddons.AddonsBuyFragment
import com.caldano.gritty.purchasedaddons.PurchasedAddonsFragment
import com.caldano.gritty.ui.agreement.AgreementSignatureFragment
import com.caldano.gritty.ui.agreement.AgreementSigningActivity
import com.caldano.gritty.ui.agreement.AgreementSigningFragment
import com.caldano.gritty.ui.buy.BuyCheckoutFragment
import com.caldano.gritty.ui.buy.BuyFlowActivity
import com.caldano.gritty.ui.buy.BuyFlowListener
import com.caldano.gritty.ui.buy.BuyFragment
import com.caldano.gritty.ui.buy.CreditCardFormFragment
import com.caldano.gritty.ui.buy.OtherPaymentsFragment
import com.caldano.gritty.ui.buy.PaymentMethodsFragment
import com.caldano.gritty.ui.buy.PaymentOptionsFragment
import com.caldano.gritty.ui.buy.PaymentOptionsStateCallback
import com.caldano.gritty.ui.buy.ProductDetailFragment
import com.caldano.gritty.ui.buy.PurchaseAgreementListener
import com.caldano.gritty.ui.launcher.LaunchActivity
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.BuyActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.FragmentContainerHost
import com.caldano.gritty.ui.navigation.HomeActivity
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.onboarding.CreateAccountActivity
import com.caldano.gritty.ui.onboarding.WelcomeActivity
import com.caldano.gritty.ui.reserve.ClassDetailFragment
import com.caldano.gritty.ui.reserve.ClassHistoryFragment
import com.caldano.gritty.ui.reserve.ClassListFragment
import com.caldano.gritty.ui.reserve.FilterOptionsFragment
import com.caldano.gritty.ui.reserve.FilterStateCallback
import com.caldano.gritty.ui.reserve.InstructorBioFragment
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.gritty.ui.reserve.ReserveStateListener
import com.caldano.gritty.ui.reserve.ReserveSubmitModule
import com.caldano.gritty.ui.reserve.ScheduleFilterFragment
import com.caldano.gritty.ui.reserve.ScheduleFragment
import com.caldano.gritty.ui.reserve.SpotMapFragment
import com.caldano.gritty.ui.reserve.StateChangeListener
import com.caldano.gritty.ui.reserve.UpcomingReservationsFragment
import com.caldano.gritty.ui.stripe.CreditCardFormActivity
import com.caldano.gritty.ui.util.RelayFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * One injector per activity the app starts (AppInjector injects them as they are created). An activity
 * that hosts fragments gets the activity modules (its Lifecycle and scope, its Navigator, the relay its
 * fragments listen to) and FragmentBuildersModule, so its fragments' subcomponents are nested in its own.
 */
@Module
abstract class BuildersModule {

    /**
     * No scope and no modules, so the subcomponent holds no scoped bindings of its own and gives
     * the launcher only what the enclosing component binds.
     */
    @ContributesAndroidInjector
    abstract fun launchActivity(): LaunchActivity

    /**
     * Like the launcher, and without FragmentBuildersModule, so no fragment injector is declared
     * under this activity.
     */
    @ContributesAndroidInjector
    abstract fun welcomeActivity(): WelcomeActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [CreateAccountModule::class, CreateAccountHost::class,
        ViewEventLoggerModule2::class, ActivityModule::class, HomeNavigationModule::class, RelayFactory::class,
        FragmentBuildersModule::class])
    abstract fun createAccountActivity(): CreateAccountActivity

    /**
     * Home and each activity after it install ActivityModule, HomeNavigationModule, RelayFactory
     * and FragmentBuildersModule alongside one module of their own.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [HomeActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun homeActivity(): HomeActivity

    /**
     * Schedule is the one fragment-hosting activity here paired with a named module instead of a
     * binding module from this file.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [ScheduleActivityModule::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun scheduleActivity(): ScheduleActivity

    /**
     * Scoped bindings from the shared modules are not shared between activities: each activity
     * instance builds its own subcomponent, so two open activities have separate relays and
     * Navigators.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [BuyActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun buyActivity(): BuyActivity

    /**
     * Because FragmentBuildersModule is installed in every activity above, every fragment declared
     * below can be injected under any of them, not only under the activity that usually shows it.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [AccountActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun accountActivity(): AccountActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ClassesCompletedActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun classesCompletedActivity(): ClassesCompletedActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [MaintenanceModeActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun maintenanceModeActivity(): MaintenanceModeActivity

    /**
     * Buy, buy flow and credit card form are separate subtrees: a fragment shown in the buy flow
     * gets BuyFlowActivity as its host and never BuyActivity, even though both declare the same
     * fragments.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = [BuyFlowActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun buyFlowActivity(): BuyFlowActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [CreditCardFormActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun creditCardFormActivity(): CreditCardFormActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ReserveFlowActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun reserveFlowActivity(): ReserveFlowActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [ReservationDetailsActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun reservationDetailsActivity(): ReservationDetailsActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = [AgreementSigningActivityBindings::class, ActivityModule::class,
        HomeNavigationModule::class, RelayFactory::class, FragmentBuildersModule::class])
    abstract fun agreementSigningActivity(): AgreementSigningActivity
}

/**
 * The fragments an activity hosts, each with its own modules and the fragment-wide ones (its Lifecycle
 * and scope, the relays, the view-event logger). Child dialogs that talk to their parent fragment's relays
 * are nested in that parent's subcomponent (GeoCheckInChildren, ScheduleChildren).
 */
@Module
abstract class FragmentBuildersModule {

    @FragmentScope
    @ContributesAndroidInjector(modules = [AboutModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun aboutFragment(): AboutFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AccountFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun accountFragment(): AccountFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ClassFragmentModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun accountPaymentMethodsFragment(): AccountPaymentMethodsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AccountCreditsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun accountPaymentOptionsFragment(): AccountPaymentOptionsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AccountPurchasesModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun accountPurchasesFragment(): AccountPurchasesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AddonsBuyModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun addonsBuyFragment(): AddonsBuyFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AgreementDrawSignatureModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun agreementSignatureFragment(): AgreementSignatureFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [AgreementSigningModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun agreementSigningFragment(): AgreementSigningFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PurchasesModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun allPurchasesFragment(): AllPurchasesFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [CheckoutModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun buyCheckoutFragment(): BuyCheckoutFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [BuyModule2::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun buyFragment(): BuyFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ClassDetailModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun classDetailFragment(): ClassDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ClassHistoryModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun classHistoryFragment(): ClassHistoryFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ClassesCompletedModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun classesCompletedFragment(): ClassesCompletedFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [CommunicationSettingsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun communicationSettingsFragment(): CommunicationSettingsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [CountryDialogModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    /**
     * Declared at this level, not in a child module, so its subcomponent sits directly under the
     * activity's and sees no other fragment's bindings.
     */
    abstract fun countryDialog(): CountryDialog

    @FragmentScope
    @ContributesAndroidInjector(modules = [CreditCardFormFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    /**
     * CreditCardFormFragmentBindings also exposes the fragment as PurchaseAgreementListener, so
     * anything in this subcomponent that asks for that listener gets the fragment itself.
     */
    abstract fun creditCardFormFragment(): CreditCardFormFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [FilterOptionsFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    /**
     * The same pattern: within its own subcomponent the fragment is its own FilterStateCallback.
     */
    abstract fun filterOptionsFragment(): FilterOptionsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [HomeModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class, GeoCheckInChildren::class])
    abstract fun homeFragment(): HomeFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [InstructorBioModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun instructorBioFragment(): InstructorBioFragment

    /**
     * The location pickers, the country dialog and the tracking dialog are declared with the
     * fragments; a DialogFragment is a Fragment, so dagger.android injects it through the same
     * fragment path.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [LocationSelectModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun locationSelectDialogFragment(): LocationSelectDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [MultiLocationSelectModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun multiLocationSelectDialogFragment(): MultiLocationSelectDialogFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [OtherPaymentsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun otherPaymentsFragment(): OtherPaymentsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PaymentMethodsFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun paymentMethodsFragment(): PaymentMethodsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PaymentOptionsFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun paymentOptionsFragment(): PaymentOptionsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PersonalInformationModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun personalInformationFragment(): PersonalInformationFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ProductDetailModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun productDetailFragment(): ProductDetailFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [PurchasedAddonsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun purchasedAddonsFragment(): PurchasedAddonsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ReservationDetailsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun reservationDetailsFragment(): ReservationDetailsFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ReserveConfirmationModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun reserveConfirmationFragment(): ReserveConfirmationFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ReserveSubmitBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun reserveSubmitModule(): ReserveSubmitModule

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScheduleFilterFragmentBindings::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun scheduleFilterFragment(): ScheduleFilterFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [ScheduleModule::class, DateChangedModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class, ScheduleChildren::class])
    abstract fun scheduleFragment(): ScheduleFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [SpotMapModule::class, AppModule::class, ReservationStateModule::class,
        ViewEventLoggerModule::class])
    abstract fun spotMapFragment(): SpotMapFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [TrackingInformationModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun trackingInformationDialog(): TrackingInformationDialog

    @FragmentScope
    @ContributesAndroidInjector(modules = [TrackingSettingsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class])
    abstract fun trackingSettingsFragment(): TrackingSettingsFragment

    /**
     * Upcoming reservations installs GeoCheckInChildren too, giving a second, separate set of
     * check-in dialog subcomponents that see this fragment's bindings and not home's.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [UpcomingReservationsModule::class, AppModule::class,
        ReservationStateModule::class, ViewEventLoggerModule::class, GeoCheckInChildren::class])
    abstract fun upcomingReservationsFragment(): UpcomingReservationsFragment
}

/**
 * The geo check-in dialogs GeoCheckInLocator shows in the child fragment manager of the home and upcoming
 * reservations screens: they send on that screen's check-in and loading relays.
 */
@Module
abstract class GeoCheckInChildren {

    @ContributesAndroidInjector(modules = [GeoCheckInModule::class])
    abstract fun geoCheckInSuccessFragment(): GeoCheckInSuccessFragment

    /**
     * With no modules, the dialog gets only what the enclosing fragment's, activity's and outer
     * components bind.
     */
    @ContributesAndroidInjector
    abstract fun geoCheckInWarningDialog(): GeoCheckInWarningDialog

    @ContributesAndroidInjector
    abstract fun locationSettingsDialogFragment(): LocationSettingsDialogFragment

    @ContributesAndroidInjector
    abstract fun requestLocationDialogFragment(): RequestLocationDialogFragment
}

/**
 * The schedule's day pages: each listens to the schedule screen's feed and asks it for the next page.
 */
@Module
abstract class ScheduleChildren {

    /**
     * ClassListFragment is declared only here, so it can be injected only when its injector is
     * looked up through the schedule fragment's subcomponent.
     */
    @ContributesAndroidInjector(modules = [ClassListModule::class])
    abstract fun classListFragment(): ClassListFragment
}

/**
 * Each activity binding module aliases the seeded instance: a request for AppCompatActivity or
 * FragmentContainerHost anywhere in that activity's subtree, fragments included, returns that
 * activity, and the build fails unless the class is a subtype of both.
 */
@Module
abstract class HomeActivityBindings {
    @Binds abstract fun activity(activity: HomeActivity): AppCompatActivity
    @Binds abstract fun host(activity: HomeActivity): FragmentContainerHost
}

@Module
abstract class BuyActivityBindings {
    @Binds abstract fun activity(activity: BuyActivity): AppCompatActivity
    @Binds abstract fun host(activity: BuyActivity): FragmentContainerHost
}

@Module
abstract class AccountActivityBindings {
    @Binds abstract fun activity(activity: AccountActivity): AppCompatActivity
    @Binds abstract fun host(activity: AccountActivity): FragmentContainerHost
}

@Module
abstract class ClassesCompletedActivityBindings {
    @Binds abstract fun activity(activity: ClassesCompletedActivity): AppCompatActivity
    @Binds abstract fun host(activity: ClassesCompletedActivity): FragmentContainerHost
}

@Module
abstract class MaintenanceModeActivityBindings {
    @Binds abstract fun activity(activity: MaintenanceModeActivity): AppCompatActivity
    @Binds abstract fun host(activity: MaintenanceModeActivity): FragmentContainerHost
}

@Module
abstract class BuyFlowActivityBindings {
    @Binds abstract fun activity(activity: BuyFlowActivity): AppCompatActivity
    @Binds abstract fun host(activity: BuyFlowActivity): FragmentContainerHost
}

@Module
abstract class CreditCardFormActivityBindings {
    @Binds abstract fun activity(activity: CreditCardFormActivity): AppCompatActivity
    @Binds abstract fun host(activity: CreditCardFormActivity): FragmentContainerHost
}

@Module
abstract class ReserveFlowActivityBindings {
    @Binds abstract fun activity(activity: ReserveFlowActivity): AppCompatActivity
    @Binds abstract fun host(activity: ReserveFlowActivity): FragmentContainerHost
}

@Module
abstract class ReservationDetailsActivityBindings {
    @Binds abstract fun activity(activity: ReservationDetailsActivity): AppCompatActivity
    @Binds abstract fun host(activity: ReservationDetailsActivity): FragmentContainerHost
}

@Module
abstract class AgreementSigningActivityBindings {
    @Binds abstract fun activity(activity: AgreementSigningActivity): AppCompatActivity
    @Binds abstract fun host(activity: AgreementSigningActivity): FragmentContainerHost
}

/**
 * Create account has no fragment container of its own; its Navigator opens pages and dialogs over the
 * whole window.
 */
@Module
class CreateAccountHost {
    @Provides
    fun host(): FragmentContainerHost = object : FragmentContainerHost {
        // android.R.id.content is the platform's root content view, present in every activity
        // whether or not it sets a layout of its own.
        override val fragmentContainerId: Int = android.R.id.content
    }
}

/**
 * The fragment binding modules bind the seeded fragment as Fragment, and some also as an interface
 * it implements; each is installed in one fragment's subcomponent only, so siblings binding the
 * same key do not clash.
 */
@Module
abstract class AccountFragmentBindings {
    @Binds abstract fun fragment(fragment: AccountFragment): Fragment
}

@Module
abstract class CreditCardFormFragmentBindings {
    @Binds abstract fun fragment(fragment: CreditCardFormFragment): Fragment
    @Binds abstract fun listener(fragment: CreditCardFormFragment): PurchaseAgreementListener
}

@Module
abstract class FilterOptionsFragmentBindings {
    @Binds abstract fun fragment(fragment: FilterOptionsFragment): Fragment
    @Binds abstract fun callback(fragment: FilterOptionsFragment): FilterStateCallback
}

@Module
abstract class PaymentMethodsFragmentBindings {
    @Binds abstract fun fragment(fragment: PaymentMethodsFragment): Fragment
    /**
     * BuyFlowListener here is the payment methods fragment, and only inside that fragment's
     * subcomponent.
     */
    @Binds abstract fun listener(fragment: PaymentMethodsFragment): BuyFlowListener
}

@Module
abstract class PaymentOptionsFragmentBindings {
    @Binds abstract fun fragment(fragment: PaymentOptionsFragment): Fragment
    @Binds abstract fun callback(fragment: PaymentOptionsFragment): PaymentOptionsStateCallback
}

@Module
abstract class ReserveSubmitBindings {
    @Binds abstract fun fragment(fragment: ReserveSubmitModule): Fragment
    @Binds abstract fun listener(fragment: ReserveSubmitModule): StateChangeListener
}

@Module
abstract class ScheduleFilterFragmentBindings {
    @Binds abstract fun fragment(fragment: ScheduleFilterFragment): Fragment
    /**
     * ScheduleFilterFragment is its own ReserveStateListener; nothing in this file binds that
     * listener for any other fragment.
     */
    @Binds abstract fun listener(fragment: ScheduleFilterFragment): ReserveStateListener
}
