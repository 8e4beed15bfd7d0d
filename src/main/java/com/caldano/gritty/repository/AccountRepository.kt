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

class AccountRepository(
    private val customerApi: TenantApi,
    private val marianaApi: GrittyApiService,
    private val complianceApi: TrackingConsentApi,
    private val marianaSettings: SettingsBundle,
    private val resources: Resources,
    private val themePersistence: ThemeStore,
) {

    init {
        Logger2.logCreate()
    }

    /**
     * This is paging state kept by the caller; no fetch method here reads or advances it.
     */
    private var pageIndex = 0

    fun getPageIndex() = pageIndex

    fun setPageIndex(value: Int) { pageIndex = value }

    /**
     * Passing a null status or search forwards null for that filter. The default page is 1 with 30
     * items per page.
     */
    fun fetchOrders(
        status: OrderStatus? = null,
        search: String? = null,
        page: Int = 1,
        pageSize: Int = 30
    ): Flow<ApiState<Pair<Pagination, List<Order>>>> {
        Logger2.logDebug()
        return marianaApi.fetchOrdersRaw(pageSize, page, status?.label, search).map {
            // The cast widens Success to ApiState so the catch below can emit an Error into the
            // same flow. catch only sees upstream failures; exceptions thrown by the collector are
            // not converted.
            ApiState.Success(it) as ApiState<Pair<Pagination, List<Order>>>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch orders" } }
    }

    fun fetchClassHistory(
        attended: Boolean,
        orderBy: ReservationOrder,
        page: Int,
        pageSize: Int
    ): Flow<ApiState<PaginatedClassHistory>> {
        Logger2.logDebug()
        return marianaApi.fetchClassesRaw(attended, orderBy.queryParam, pageSize, page).map {
            ApiState.Success(it) as ApiState<PaginatedClassHistory>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch class history" } }
    }

    fun fetchCreditCard(creditCardId: String): Flow<ApiState<CreditCard>>  {
        Logger2.logDebug()
        return marianaApi.fetchCreditCard(creditCardId).map {
            ApiState.Success(it) as ApiState<CreditCard>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch credit card" } }
    }

    /**
     * Uses the cached analytics account id when present. Otherwise it fetches the account and
     * drops every non-success state, so a failed fetch ends the flow without emitting an id.
     */
    fun fetchCachedAccountId() : Flow<String> {
        Logger2.logDebug()
        return marianaSettings.analyticsSettings.accountId?.let { flowOf(it) } ?: run {
            fetchAccount().filterIsInstance<ApiState.Success<Account>>().flatMapLatest { flowOf(it.data.id) }
        }
    }

    /**
     * Returns the selection unchanged. Enabling writes only when tracking is currently off, and
     * also resets the empty-markers flag to false; disabling always writes, even when tracking is
     * already off.
     */
    fun setTrackingEnabled(selection: Boolean) : Boolean {
        Logger2.logDebug()
        return selection.also {
            when (it) {
                true -> if (!marianaSettings.analyticsSettings.trackingEnabled) {
                    Logger2.logInfo { "updating tracking value to $it" }
                    marianaSettings.analyticsSettings.updateTrackingEnabled(true)
                    marianaSettings.locationSettings.updateHasEmptyMarkers(false)
                }
                false -> {
                    Logger2.logInfo { "updating tracking value to $it" }
                    marianaSettings.analyticsSettings.updateTrackingEnabled(false)
                }
            }
        }
    }

    fun updatePersonalInformation(personalInformationForm: PersonalInformationForm): Flow<ApiState<Account>> {
        Logger2.logDebug()
        return marianaApi.updatePersonalInformation(personalInformationForm).map {
            ApiState.Success(it) as ApiState<Account>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|update personal information" } }
    }

    /**
     * Writes only to local user settings; nothing is sent to the server.
     */
    fun setHomeLocation(location: Location) {
        Logger2.logDebug()
        marianaSettings.userSettings.updateUserLocation(location)
    }

    fun updateCommunicationSetting(
        settingKey: String,
        value: Boolean,
        emailCopy: String? = null,
        smsCopy: String? = null
    ): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        // The patch body holds only the given key plus any non-null opt-in copy. For example,
        // ("x", true, "text", null) sends {"x": true, "email_opt_in_copy": "text"}, so other
        // account fields are not part of the request.
        return JsonObject().run {
            addProperty(settingKey, value)
            emailCopy?.let { addProperty("email_opt_in_copy", it) }
            smsCopy?.let { addProperty("sms_opt_in_copy", it) }
            marianaApi.patchAccount(this)
        }.map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|update communication setting" } }
    }

    fun addCreditCard(creditCardForm: CreditCardForm): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        return marianaApi.addCreditCard(creditCardForm).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|add credit card" } }
    }

    fun redeemGiftCard(code: String): Flow<ApiState<Completion>> {
        Logger2.logDebug()
        return marianaApi.redeemGiftCard(GiftCardForm(code)).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|redeem gift card" } }
    }

    fun cancelOrder(orderId: String) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        return marianaApi.cancelOrder(orderId).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch {
            Logger2.logError(it)
            val formEx = (it as? FormException)
            // Message order: the first non-field form error, then the FormException's own message,
            // then a generic string. For a non-form error it is its localized message, then the
            // generic string.
            val msg = when (formEx) {
                null -> it.localizedMessage
                else -> formEx.formErrors.non_field_errors?.firstOrNull() ?: formEx.localizedMessage
            } ?: resources.getString(R.string.an_unexpected_error_has_occurred)
            IllegalStateException(msg).apply {
                Logger2.logInfo { "$this" }
                emit(ApiState.Error(exception = this))
            }
        }.onStart { Logger2.logDebug { "start-collection|cancel order" } }
    }

    fun cancelReservation(reservationId: String) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        return marianaApi.cancelReservation(reservationId).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch {
            Logger2.logError(it)
            val formEx = (it as? FormException)
            // Unlike cancelOrder, a FormException with no non-field errors skips its own message
            // and falls straight to the generic string.
            val msg = when (formEx) {
                null -> it.localizedMessage
                else -> formEx.formErrors.non_field_errors?.firstOrNull()
            } ?: resources.getString(R.string.an_unexpected_error_has_occurred)
            IllegalStateException(msg).apply {
                Logger2.logInfo { "$this" }
                emit(ApiState.Error(exception = this))
            }
        }.onStart { Logger2.logDebug { "start-collection|cancel reservation" } }
    }

    fun fetchReservation(
        reservationId: String
    ) : Flow<ApiState<Reservation>>  {
        Logger2.logDebug()
        return marianaApi.getReservation(reservationId).map {
            ApiState.Success(it) as ApiState<Reservation>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|reservation" } }
    }

    fun createAccount(accountForm: CreateAccountForm) : Flow<ApiState<EphemeralToken>> {
        Logger2.logDebug()
        return customerApi.createAccount(accountForm).map {
            ApiState.Success(it) as ApiState<EphemeralToken>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|create account" } }
    }

    /**
     * The two choices map the same way: true gives "opt-in" and false gives "opt-out", even though
     * the branches are written in opposite order.
     */
    fun buildTrackingConsentForm(version: String, trackingEnabled: Boolean, phoneEnabled: Boolean) : TrackingConsentForm {
        Logger2.logDebug()
        return TrackingConsentForm(
            userId = marianaSettings.analyticsSettings.id,
            versionId = version,
            choices = TrackingChoicesForm(
                trackingChoice = when (trackingEnabled) {
                    true -> "opt-in"
                    else -> "opt-out"
                },
                phoneChoice = when (phoneEnabled) {
                    false -> "opt-out"
                    else -> "opt-in"
                }
            )
        )
    }

    fun createTrackingConsentLogs(trackingConsentForm: TrackingConsentForm) : Flow<ApiState<Completion>> {
        Logger2.logDebug()
        return complianceApi.recordTrackingConsent(trackingConsentForm).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch {
            // A failed consent upload turns tracking off, so tracking is never left enabled
            // without a recorded consent. The error is still emitted to the caller.
            Logger2.logInfo { "tracking consent logs failed, disabling tracking" }
            if (marianaSettings.analyticsSettings.trackingEnabled) {
                marianaSettings.analyticsSettings.updateTrackingEnabled(false)
            }
            emit(ApiState.Error(exception = it))
        }.onStart { Logger2.logDebug { "start-collection|create tracking consent logs" } }
    }

    fun deleteCreditCard(creditCardId: String) : Flow<ApiState<Completion>>  {
        Logger2.logDebug()
        return marianaApi.deleteCreditCard(creditCardId).map {
            ApiState.Success(it) as ApiState<Completion>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|delete credit card" } }
    }

    fun updateCreditCard(creditCardId: String, creditCardEditForm: CreditCardEditForm): Flow<ApiState<CreditCard>> {
        Logger2.logDebug()
        return marianaApi.updateCreditCard(creditCardId, creditCardEditForm).map {
            ApiState.Success(it) as ApiState<CreditCard>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|update credit card" } }
    }

    fun fetchTrackingConsentCopy() : Flow<ApiState<TrackingConsentCopy>> {
        Logger2.logDebug()
        return complianceApi.fetchTrackingConsentCopy().map {
            ApiState.Success(it) as ApiState<TrackingConsentCopy>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch tracking consent copy" } }
    }

    fun fetchCancellationPenalty(reservationId: String) : Flow<ApiState<CancellationPenalty>> {
        Logger2.logDebug()
        return marianaApi.getCancellationPenalty(reservationId).map {
            ApiState.Success(it) as ApiState<CancellationPenalty>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch cancellation penalty" } }
    }

    fun fetchAccount(): Flow<ApiState<Account>> {
        Logger2.logDebug()
        return marianaApi.getAccount().map {
            ApiState.Success(it) as ApiState<Account>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetching account" } }
    }

    /**
     * Expired credits are hidden by default, while fetchMemberships includes expired entries by
     * default.
     */
    fun fetchCredits(showExpired: Boolean = false): Flow<ApiState<List<Credit>>> {
        Logger2.logDebug()
        return marianaApi.getCurrentUserCredits(showExpired).map {
            ApiState.Success(it) as ApiState<List<Credit>>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetching credits" } }
    }

    fun fetchAccountTheme(): Flow<ApiState<HomeLocation>> {
        Logger2.logDebug()
        // Reads the local home location and refreshes it from the account endpoint, applying
        // saveResponse to the remote result.
        return object : SyncExecutor<AccountResponse, HomeLocation>() {
            override fun loadLocal(): Flow<HomeLocation> {
                Logger2.logDebug()
                return marianaSettings.userSettings.homeLocation
            }
            override fun fetchRemote(): Flow<AccountResponse> {
                Logger2.logDebug()
                return marianaApi.getAccount()
            }
            // The stored home location changes only when the response has both a home location and
            // its region; otherwise the previous value is kept.
            override fun saveResponse(response: AccountResponse) {
                Logger2.logDebug()
                response.homeLocation?.let { home ->
                    home.regionResponse?.let { marianaSettings.userSettings.updateUserLocation(home.toLocation(it)) }
                }
            }
        }.syncAndReturn()
    }

    fun fetchMemberships(showExpired: Boolean = true): Flow<ApiState<List<Membership>>> {
        Logger2.logDebug()
        return marianaApi.getCurrentUserMemberships(showExpired).map {
            ApiState.Success(it) as ApiState<List<Membership>>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetching memberships" } }
    }

    /**
     * A null attended value is passed through unchanged; results default to ascending class start
     * time.
     */
    fun fetchReservations(attended: Boolean? = null, orderBy: ReservationOrder = ReservationOrder.CLASS_START_TIME_ASC): Flow<ApiState<List<Reservation>>> {
        Logger2.logDebug()
        return marianaApi.getCurrentUserReservations(attended, orderBy.queryParam).map {
            ApiState.Success(it) as ApiState<List<Reservation>>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetching reservations" } }
    }

    fun fetchLocation(locationId: String) : Flow<ApiState<Location>> {
        Logger2.logDebug()
        return customerApi.fetchLocation(locationId).map {
            ApiState.Success(it) as ApiState<Location>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch location" } }
    }

    fun fetchReservationStatus(reservationId: String) : Flow<ApiState<Reservation>> {
        Logger2.logDebug()
        return marianaApi.getReservationStatus(reservationId).map {
            ApiState.Success(it) as ApiState<Reservation>
        }.catch { emit(ApiState.Error(exception = it)) }
            .onStart { Logger2.logDebug { "start-collection|fetch reservation status" } }
    }
}
