/*
 * Wraps the member-facing API calls (account, orders, reservations, cards, gift cards, credits,
 * memberships, locations and tracking consent) in Flows of ApiState for callers to collect. Most
 * methods build the same chain. The API flow passes through a mapping wrapper, a catch turns an
 * upstream failure into an emitted error, and two onStart blocks add a start log and a Loading
 * emission. Each later onStart runs before the earlier ones, so collection writes the
 * start-collection log first, then the loading state, then the request's results. Several wrappers
 * receive the repository itself, and with it pageIndex, the settings bundle and the theme store;
 * setTrackingEnabled, setHomeLocation and createTrackingConsentLogs write to that same settings
 * bundle.
 */
package com.caldano.gritty.repository

import android.content.res.Resources
import com.google.gson.JsonObject
import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.TenantApi
import com.caldano.gritty.api.TrackingConsentApi
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.CreateAccountForm
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.EphemeralToken
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.GiftCardForm
import com.caldano.gritty.api.models.PaginatedClassHistory
import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.api.models.TrackingChoicesForm
import com.caldano.gritty.api.models.TrackingConsentForm
import com.caldano.gritty.api.models.toLocation
import com.caldano.gritty.data.SettingsBundle
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.data.store.HomeLocation
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.CancellationPenalty
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.OrderStatus
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.account.AccountUpdateFlow
import com.caldano.gritty.account.AddCreditCardFlow
import com.caldano.gritty.account.AddCreditCardLoading
import com.caldano.gritty.account.ApplyGiftCartCatch
import com.caldano.gritty.account.CancelOrderFlow
import com.caldano.gritty.account.CancelOrderLoader
import com.caldano.gritty.account.CancelReservationFlow
import com.caldano.gritty.account.CancelReservationLoadingFlow
import com.caldano.gritty.account.CancellationPenaltyErrorHandler
import com.caldano.gritty.account.CancellationPenaltyFlow
import com.caldano.gritty.account.CancellationPenaltyLoader
import com.caldano.gritty.account.CompletionFlowWrapper
import com.caldano.gritty.account.CompletionMapFlow
import com.caldano.gritty.account.CreateAccountErrorHandler
import com.caldano.gritty.account.CreateAccountLoadingHandler
import com.caldano.gritty.account.CreditCardErrorHandler
import com.caldano.gritty.account.CreditCardFlow
import com.caldano.gritty.account.CurrentUserFlow
import com.caldano.gritty.account.DeleteCardErrorHandler
import com.caldano.gritty.account.DeleteCardFlow
import com.caldano.gritty.account.DeleteCardLoadingEmitter
import com.caldano.gritty.account.EphemeralTokenFlow
import com.caldano.gritty.account.FetchTrackingConsentCopyCatch
import com.caldano.gritty.account.FetchTrackingConsentCopyFlow
import com.caldano.gritty.account.FetchTrackingConsentOnStart
import com.caldano.gritty.account.FilterFlow
import com.caldano.gritty.account.GetCurrentUserCreditsFlow
import com.caldano.gritty.account.GetCurrentUserErrorFlow
import com.caldano.gritty.account.GetCurrentUserLoadingFlow
import com.caldano.gritty.account.GetMembershipsErrorHandler
import com.caldano.gritty.account.GetMembershipsLoadingHandler
import com.caldano.gritty.account.GetUserOrdersCatch
import com.caldano.gritty.account.GetUserOrdersFlow
import com.caldano.gritty.account.GetUserOrdersOnStart
import com.caldano.gritty.account.GiftCartLoadingEmitter
import com.caldano.gritty.account.LocationErrorHandler
import com.caldano.gritty.account.LocationLoadingEmitter
import com.caldano.gritty.account.MapCreditCardFlow
import com.caldano.gritty.account.MapReservationFlow
import com.caldano.gritty.account.MembershipsFlow
import com.caldano.gritty.account.ReservationFlowWrapper
import com.caldano.gritty.account.ReservationListFlow
import com.caldano.gritty.account.RetrieveCreditCardLoadingFlow
import com.caldano.gritty.account.ReservationsErrorHandler
import com.caldano.gritty.account.ReservationsFlow
import com.caldano.gritty.account.SingleLocationFlow
import com.caldano.gritty.account.SyncExecutor
import com.caldano.gritty.account.UpdateCurrentUserErrorHandler
import com.caldano.gritty.account.UpdateCurrentUserLoadingHandler
import com.caldano.gritty.account.UserReservationsPagingLoader
import com.caldano.gritty.account.UserSettingFlow
import com.caldano.gritty.account.createWithException
import com.caldano.gritty.account.editCreditCardLoading
import com.caldano.gritty.account.emitApiStateErrorWith
import com.caldano.gritty.account.flatMapLatestSuspend
import com.caldano.gritty.account.getReservationLoading
import com.caldano.gritty.account.handleCreditsError
import com.caldano.gritty.account.handleCreditsLoading
import com.caldano.gritty.account.reservationErrorHandler
import com.caldano.gritty.account.reservationLoadingEmitter
import com.caldano.gritty.account.trackingConsentLoadingEmitter
import com.caldano.gritty.account.userSettingErrorHandler
import com.caldano.gritty.account.userSettingLoadingEmitter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import com.caldano.gritty.account.CheckInReservationCollector
import com.caldano.gritty.account.handleCheckInError
import com.caldano.gritty.account.handleCheckInLoading
import javax.inject.Inject

/**
 * Three API clients are injected. customerApi serves account creation and location lookup,
 * complianceApi serves tracking consent, and marianaApi serves the remaining member calls.
 * resources supplies the fallback error text used by the two cancel methods.
 */
class AccountRepository @Inject constructor(
    private val customerApi: TenantApi,
    private val marianaApi: GrittyApiService,
    private val complianceApi: TrackingConsentApi,
    private val marianaSettings: SettingsBundle,
    val resources: Resources,
    val themePersistence: ThemeStore,
) {

    /**
     * Runs once per constructed instance, so the log shows how many repositories injection
     * creates.
     */
    init {
        Logger2.logCreate()
    }

    /**
     * The JVM names are changed because the explicit getPageIndex and setPageIndex methods below
     * would otherwise clash with the accessors the property generates under the same names.
     */
    @get:JvmName("readPageIndex") @set:JvmName("writePageIndex")
    var pageIndex = 0

    /**
     * Reads the same backing field as the renamed readPageIndex accessor; Java callers reach it as
     * getPageIndex().
     */
    fun getPageIndex() = pageIndex

    /**
     * No range check is made, so any Int, including 0 or a negative value, is stored as given.
     */
    fun setPageIndex(value: Int) { pageIndex = value }

    /**
     * The settings CurrentUserFlow writes the signed-in account's id and home location to.
     */
    fun getMarianaSettings() = marianaSettings

    /**
     * Passing a null status or reservation id forwards null for that filter; orders of a given
     * reservation leave out cancelled ones. The default page is 1 with 30 items per page.
     */
    fun fetchOrders(
        status: OrderStatus? = null,
        reservationId: String? = null,
        page: Int = 1,
        pageSize: Int = 30
    ): Flow<ApiState<Pair<Pagination, List<Order>>>> {
        // getOrders takes pageSize before page. fetchOrders(OrderStatus X) with defaults therefore
        // sends size 30, page 1, X's label and a null reservation id.
        Logger2.logDebug()
        // catch only sees upstream failures; exceptions thrown by the collector are not converted.
        return GetUserOrdersFlow(marianaApi.getOrders(pageSize, page, status?.label, reservationId), reservationId)
            .catch { with(GetUserOrdersCatch) { createWithCause(it) } }
            .onStart { with(GetUserOrdersOnStart) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|fetch orders" } }
    }

    /**
     * The add-on orders placed for one reservation.
     */
    fun fetchReservationAddOns(reservationId: String, pageSize: Int): Flow<ApiState<Pair<Pagination, List<Order>>>> {
        Logger2.logDebug()
        // Only reservationId and pageSize are forwarded, so status stays null and page stays 1;
        // later pages cannot be requested through this method.
        return fetchOrders(reservationId = reservationId, pageSize = pageSize)
    }

    /**
     * Unlike the overload below, the caller chooses upcoming or past, and every state including
     * Loading is emitted. The ordering is sent as its queryParam, and pageSize is passed before
     * page.
     */
    fun fetchClassHistory(
        isUpcoming: Boolean,
        ordering: ReservationOrder,
        page: Int,
        pageSize: Int
    ): Flow<ApiState<PaginatedClassHistory>> {
        Logger2.logDebug()
        // ReservationsFlow stores the page count of each response in pageIndex.
        return ReservationsFlow(marianaApi.getCurrentUserReservations(isUpcoming, ordering.queryParam, pageSize, page), this)
            .catch { with(ReservationsErrorHandler) { createErrorHandler(it) } }
            .onStart { with(UserReservationsPagingLoader<PaginatedClassHistory>()) { invoke() } }
            .onStart { Logger2.logDebug { "start-collection|fetch class history" } }
    }

    /**
     * Past reservations (is_upcoming=false); with showLoading false no Loading state is emitted.
     */
    fun fetchClassHistory(
        reservationOrder: ReservationOrder,
        page: Int,
        pageSize: Int,
        showLoading: Boolean
    ): Flow<ApiState<PaginatedClassHistory>> {
        Logger2.logDebug()
        // The filter only drops Loading states. With showLoading false, the sequence Loading,
        // Success becomes just Success, and Error states still pass.
        return fetchClassHistory(false, reservationOrder, page, pageSize)
            .filter { showLoading || it !is ApiState.Loading<*> }
    }

    fun fetchCreditCard(creditCardId: String): Flow<ApiState<CreditCard>>  {
        Logger2.logDebug()
        // CreditCardErrorHandler is constructed inside the catch block, so a new one is created
        // only when a failure reaches it.
        return CreditCardFlow(marianaApi.getCreditCard(creditCardId))
            .catch { CreditCardErrorHandler().createHandler(this, it) }
            .onStart { RetrieveCreditCardLoadingFlow.emitLoading(this) }
            .onStart { Logger2.logDebug { "start-collection|fetch credit card" } }
    }

    /**
     * Uses the cached account id when present. Otherwise it fetches the account, skipping the
     * Loading state; a failed fetch ends the flow with its error.
     */
    fun fetchCachedAccountId() : Flow<String> {
        Logger2.logDebug()
        // takeIf treats an empty cached id like a missing one, so both null and "" fall through to
        // the network branch. A non-empty id such as "42" is emitted once, fetchAccount is never
        // called, and no Loading state appears.
        return marianaSettings.userSettings.customerId?.takeIf { it.isNotEmpty() }?.let { flowOf(it) } ?: run {
            // transformLatest cancels an unfinished transform when FilterFlow emits again, so only
            // the newest upstream value completes its mapping.
            FilterFlow(fetchAccount()).transformLatest { flatMapLatestSuspend(it) }
        }
    }

    fun setTrackingEnabled(selection: Boolean) : Boolean {
        Logger2.logDebug()
        // The argument is returned unchanged after the settings are updated, so the caller gets
        // back the choice it passed.
        return selection.also {
            when (it) {
                // Enabling writes only when tracking is currently off, and then also clears the
                // empty-markers flag; enabling while already on changes nothing.
                true -> if (!marianaSettings.analyticsSettings.trackingEnabled) {
                    Logger2.logInfo { "updating tracking value to $it" }
                    marianaSettings.analyticsSettings.updateTrackingEnabled(true)
                    marianaSettings.locationSettings.updateHasEmptyMarkers(false)
                }
                // Disabling writes false every time, even when tracking is already off, and leaves
                // the empty-markers flag untouched.
                false -> {
                    Logger2.logInfo { "updating tracking value to $it" }
                    marianaSettings.analyticsSettings.updateTrackingEnabled(false)
                }
            }
        }
    }

    fun updatePersonalInformation(personalInformationForm: PersonalInformationForm): Flow<ApiState<Account>> {
        Logger2.logDebug()
        // A new UpdateCurrentUserLoadingHandler is built each time collection starts, and a new
        // error handler each time a failure arrives.
        return AccountUpdateFlow(marianaApi.updatePersonalInformation(personalInformationForm))
            .catch { UpdateCurrentUserErrorHandler().createHandler(this, it) }
            .onStart { UpdateCurrentUserLoadingHandler().onStart(this) }
            .onStart { Logger2.logDebug { "start-collection|update personal information" } }
    }

    fun setHomeLocation(location: Location) {
        Logger2.logDebug()
        // Only the local setting changes; no request is sent. fetchAccountTheme's saveResponse
        // writes the same setting from the server's account data.
        marianaSettings.locationSettings.saveHomeLocation(location)
    }

    fun updateCommunicationSetting(
        settingKey: String,
        value: Boolean,
        emailCopy: String? = null,
        smsCopy: String? = null
    ): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // Example: settingKey "x", value true and smsCopy "s" build {"x": true, "sms_opt_in_copy":
        // "s"}; a null copy adds no key at all.
        return JsonObject().run {
            addProperty(settingKey, value)
            emailCopy?.let { addProperty("email_opt_in_copy", it) }
            smsCopy?.let { addProperty("sms_opt_in_copy", it) }
            // The JSON body is built and patchAccount is called when this method runs, not when
            // the returned flow is collected.
            UserSettingFlow(marianaApi.patchAccount(this))
        }.catch { userSettingErrorHandler(it) }
            .onStart { userSettingLoadingEmitter() }
            .onStart { Logger2.logDebug { "start-collection|update communication setting" } }
    }

    /**
     * Turns paying fees from the account balance on or off: PATCH me/account {settingKey: value}.
     */
    fun updateBalanceUsedForFees(settingKey: String, value: Boolean): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // No copy text is passed, so the PATCH body carries only the single settingKey entry.
        return updateCommunicationSetting(settingKey, value)
    }

    fun addCreditCard(creditCardForm: CreditCardForm): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // The card form is passed to the API unchanged; no fields are checked here.
        return AddCreditCardFlow(marianaApi.addCreditCard(creditCardForm))
            .catch { createWithException(it) }
            .onStart { with(AddCreditCardLoading) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|add credit card" } }
    }

    fun redeemGiftCard(code: String): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // The code is wrapped as given, with no trimming or empty check, so an empty string is
        // still sent.
        return CompletionMapFlow(marianaApi.redeemGiftCard(GiftCardForm(code)))
            .catch { with(ApplyGiftCartCatch) { createWithCause(it) } }
            .onStart { with(GiftCartLoadingEmitter) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|redeem gift card" } }
    }

    fun cancelOrder(orderId: String) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // Unlike most methods, the error is mapped inline into one user-facing message instead of
        // going through a shared handler.
        return CancelOrderFlow(marianaApi.cancelOrder(orderId)).catch {
            Logger2.logError(it)
            // FormException is the only error type whose form errors are read; any other throwable
            // contributes only its localizedMessage.
            val formEx = (it as? FormException)
            // The first non-null message wins. For a FormException, that is the first
            // non_field_errors entry, else its localizedMessage; for other errors, their
            // localizedMessage. The string resource is the final fallback. Example: ["Too late",
            // "Y"] gives "Too late", while an empty list yields null from firstOrNull and falls
            // through to localizedMessage.
            val msg = when (formEx) {
                null -> it.localizedMessage
                else -> formEx.formErrors.non_field_errors?.firstOrNull() ?: formEx.localizedMessage
            } ?: resources.getString(R.string.an_unexpected_error_has_occurred)
            // The emitted Error carries null data and a new IllegalStateException holding only the
            // message, so collectors see neither the original exception type nor its stack trace.
            IllegalStateException(msg).apply {
                Logger2.logInfo { "$this" }
                emit(ApiState.Error(null, this))
            }
        }.onStart { with(CancelOrderLoader<Completion>()) { invoke() } }
            .onStart { Logger2.logDebug { "start-collection|cancel order" } }
    }

    fun cancelReservation(reservationId: String) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // CancelReservationFlow is constructed and then invoked as a function on the API flow.
        return CancelReservationFlow()(marianaApi.cancelReservation(reservationId)).catch {
            Logger2.logError(it)
            val formEx = (it as? FormException)
            // Unlike cancelOrder, a FormException without non_field_errors skips its own
            // localizedMessage and goes straight to the generic string resource.
            val msg = when (formEx) {
                null -> it.localizedMessage
                else -> formEx.formErrors.non_field_errors?.firstOrNull()
            } ?: resources.getString(R.string.an_unexpected_error_has_occurred)
            IllegalStateException(msg).apply {
                Logger2.logInfo { "$this" }
                emit(ApiState.Error(null, this))
            }
        }.onStart { CancelReservationLoadingFlow.emitLoading(this) }
            .onStart { Logger2.logDebug { "start-collection|cancel reservation" } }
    }

    fun fetchReservation(
        reservationId: String
    ) : Flow<ApiState<Reservation>>  {
        Logger2.logDebug()
        // fetchReservationStatus wraps this whole chain, so changes to its error or loading
        // handling also reach that method.
        return MapReservationFlow(marianaApi.getReservation(reservationId), this)
            .catch { emitApiStateErrorWith(it) }
            .onStart { getReservationLoading() }
            .onStart { Logger2.logDebug { "start-collection|reservation" } }
    }

    fun createAccount(accountForm: CreateAccountForm) : Flow<ApiState<EphemeralToken>> {
        Logger2.logDebug()
        // Account creation goes through customerApi and yields an EphemeralToken rather than an
        // Account.
        return EphemeralTokenFlow(customerApi.createAccount(accountForm))
            .catch { CreateAccountErrorHandler().createHandler(this, it) }
            .onStart { CreateAccountLoadingHandler().onStart(this) }
            .onStart { Logger2.logDebug { "start-collection|create account" } }
    }

    /**
     * The two choices map the same way: true gives "opt-in" and false gives "opt-out", even though
     * the branches are written in opposite order. The device id is the one kept in user settings.
     */
    fun buildTrackingConsentForm(version: String, strictlyNecessary: Boolean, performanceTracking: Boolean) : TrackingConsentForm {
        Logger2.logDebug()
        // Only builds the form; nothing is sent until it is passed to createTrackingConsentLogs.
        // The device id is read from settings at call time. Example: (v, true, false) gives
        // essential opt-in and performance opt-out.
        return TrackingConsentForm(
            deviceId = marianaSettings.userSettings.uuid,
            version = version,
            trackingChoices = TrackingChoicesForm(
                essential = when (strictlyNecessary) {
                    true -> "opt-in"
                    else -> "opt-out"
                },
                performance = when (performanceTracking) {
                    false -> "opt-out"
                    else -> "opt-in"
                }
            )
        )
    }

    fun createTrackingConsentLogs(trackingConsentForm: TrackingConsentForm) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // If the consent cannot be recorded, tracking is switched off before the error is emitted,
        // so tracking does not stay on without a logged consent.
        return CompletionFlowWrapper(complianceApi.recordTrackingConsent(trackingConsentForm)).catch {
            Logger2.logInfo { "tracking consent logs failed, disabling tracking" }
            // The check skips writing false when tracking is already off.
            if (marianaSettings.analyticsSettings.trackingEnabled) {
                marianaSettings.analyticsSettings.updateTrackingEnabled(false)
            }
            // The original throwable is emitted as is, unlike the cancel methods, which replace it
            // with a message-only exception.
            emit(ApiState.Error(null, it))
        }.onStart { trackingConsentLoadingEmitter() }
            .onStart { Logger2.logDebug { "start-collection|create tracking consent logs" } }
    }

    fun deleteCreditCard(creditCardId: String) : Flow<ApiState<Completion>>  {
        Logger2.logDebug()
        // Error and loading come from shared handler objects used through with, so no handler
        // instance is created per call.
        return DeleteCardFlow(marianaApi.deleteCreditCard(creditCardId))
            .catch { with(DeleteCardErrorHandler) { createWithError(it) } }
            .onStart { with(DeleteCardLoadingEmitter) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|delete credit card" } }
    }

    fun updateCreditCard(creditCardId: String, creditCardEditForm: CreditCardEditForm): Flow<ApiState<CreditCard>> {
        Logger2.logDebug()
        // On success, the updated card returned by the API is emitted, mapped by
        // MapCreditCardFlow.
        return MapCreditCardFlow(marianaApi.updateCreditCard(creditCardId, creditCardEditForm))
            .catch { emitApiStateErrorWith(it) }
            .onStart { editCreditCardLoading() }
            .onStart { Logger2.logDebug { "start-collection|update credit card" } }
    }

    fun fetchTrackingConsentCopy() : Flow<ApiState<TrackingConsentCopy>> {
        Logger2.logDebug()
        // The copy comes from complianceApi, the same client createTrackingConsentLogs records
        // consent to.
        return FetchTrackingConsentCopyFlow(complianceApi.fetchTrackingConsentCopy())
            .catch { with(FetchTrackingConsentCopyCatch) { createWithCause(it) } }
            .onStart { with(FetchTrackingConsentOnStart) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|fetch tracking consent copy" } }
    }

    fun fetchCancellationPenalty(reservationId: String) : Flow<ApiState<CancellationPenalty>> {
        Logger2.logDebug()
        // The repository is handed to CancellationPenaltyFlow along with the API flow, as in
        // fetchReservation.
        return CancellationPenaltyFlow(marianaApi.getCancellationPenalty(reservationId), this)
            .catch { with(CancellationPenaltyErrorHandler) { createErrorHandler(it) } }
            .onStart { with(CancellationPenaltyLoader<CancellationPenalty>()) { invoke() } }
            .onStart { Logger2.logDebug { "start-collection|fetch cancellation penalty" } }
    }

    fun fetchAccount(): Flow<ApiState<Account>> {
        // fetchCachedAccountId falls back to this flow whenever no non-empty account id is cached.
        Logger2.logDebug()
        // CurrentUserFlow stores the account id and home location before each Success.
        return CurrentUserFlow(marianaApi.getAccount(), this)
            .catch { GetCurrentUserErrorFlow.emitError(this, it) }
            .onStart { GetCurrentUserLoadingFlow.emitLoading(this) }
            .onStart { Logger2.logDebug { "start-collection|fetching account" } }
    }

    fun fetchCredits(showExpired: Boolean = false): Flow<ApiState<List<Credit>>> {
        Logger2.logDebug()
        // Expired credits are left out by default, whereas fetchMemberships includes expired
        // memberships by default.
        return GetCurrentUserCreditsFlow()(marianaApi.getCurrentUserCredits(showExpired))
            .catch { handleCreditsError(it) }
            .onStart { handleCreditsLoading() }
            .onStart { Logger2.logDebug { "start-collection|fetching credits" } }
    }

    fun fetchAccountTheme(): Flow<ApiState<HomeLocation>> {
        Logger2.logDebug()
        // Unlike the other fetches, no catch or onStart is attached here; the result is whatever
        // syncAndReturn produces from the local and remote flows below.
        return object : SyncExecutor<AccountResponse, HomeLocation>() {
            override fun loadLocal(): Flow<HomeLocation> {
                Logger2.logDebug()
                // The local side is the preferred-location flow from settings, not a copy read
                // once.
                return marianaSettings.locationSettings.preferredLocationFlow
            }
            override fun fetchRemote(): Flow<AccountResponse> {
                Logger2.logDebug()
                // This is the same account endpoint as fetchAccount, but only the home location is
                // saved from its response.
                return marianaApi.getAccount()
            }
            override fun saveResponse(response: AccountResponse) {
                Logger2.logDebug()
                // Nothing is saved when the response has no home location or that location has no
                // region. For example, a home location with a null regionResponse leaves the
                // stored location as it was.
                response.homeLocation?.let { home ->
                    home.regionResponse?.let { marianaSettings.locationSettings.saveHomeLocation(home.toLocation(it)) }
                }
            }
        }.syncAndReturn()
    }

    /**
     * getThemePersistence is a static-style accessor that takes the repository explicitly.
     */
    companion object {
        /**
         * The theme store a repository maps reservations with (instructor images fall back to it).
         */
        fun getThemePersistence(repository: AccountRepository) = repository.themePersistence
    }

    fun fetchMemberships(showExpired: Boolean = true): Flow<ApiState<List<Membership>>> {
        Logger2.logDebug()
        // Memberships default to including expired ones; pass false to get only current
        // memberships.
        return MembershipsFlow(marianaApi.getCurrentUserMemberships(showExpired))
            .catch { GetMembershipsErrorHandler().createHandler(this, it) }
            .onStart { GetMembershipsLoadingHandler().onStart(this) }
            .onStart { Logger2.logDebug { "start-collection|fetching memberships" } }
    }

    /**
     * A null upcoming value is passed through unchanged; results default to ascending class start
     * time.
     */
    fun fetchReservations(upcoming: Boolean? = null, orderBy: ReservationOrder = ReservationOrder.CLASS_START_TIME_ASC): Flow<ApiState<List<Reservation>>> {
        Logger2.logDebug()
        // No page or page size is sent, unlike fetchClassHistory, and the upcoming flag is passed
        // even when it is null.
        return ReservationListFlow(marianaApi.getCurrentUserReservations(upcoming, orderBy.queryParam), this)
            .catch { reservationErrorHandler(it) }
            .onStart { reservationLoadingEmitter() }
            .onStart { Logger2.logDebug { "start-collection|fetching reservations" } }
    }

    fun fetchLocation(locationId: String) : Flow<ApiState<Location>> {
        Logger2.logDebug()
        // Location lookup uses customerApi, the same client as createAccount.
        return SingleLocationFlow(customerApi.fetchLocation(locationId))
            .catch { with(LocationErrorHandler) { createWithError(it) } }
            .onStart { with(LocationLoadingEmitter) { emitLoading() } }
            .onStart { Logger2.logDebug { "start-collection|fetch location" } }
    }

    fun fetchReservationStatus(reservationId: String) : Flow<ApiState<Reservation>> {
        Logger2.logDebug()
        // Only a start log is added here, because fetchReservation's chain already carries its own
        // catch and loading. On collection, this log is written first, then fetchReservation's
        // log, then its Loading state.
        return ReservationFlowWrapper(fetchReservation(reservationId), this)
            .onStart { Logger2.logDebug { "start-collection|fetch reservation status" } }
    }

    /** POST me/reservations/{id}/check_in: the checked-in reservation. */
    fun checkInReservation(reservationId: String): Flow<ApiState<Reservation>> {
        Logger2.logDebug()
        // The API flow is collected inside flow{} by CheckInReservationCollector, which receives
        // the outer FlowCollector and the repository; values reach callers only when that
        // collector emits into it. The catch also covers failures thrown inside the collector,
        // because the collector runs upstream of it. No start log is attached here.
        return flow { marianaApi.checkInReservation(reservationId).collect(CheckInReservationCollector(this, this@AccountRepository)) }
            .catch { handleCheckInError(it) }
            .onStart { handleCheckInLoading() }
    }
}
