/*
 * Declares, with Retrofit annotations, the HTTP endpoints the app uses for locations, countries,
 * the class schedule, the signed-in user's account, saved cards, memberships, credits,
 * reservations, carts and orders, each returning a Flow of a response model. Paths are relative,
 * so they resolve against the base URL of the Retrofit instance that builds this interface. Query
 * arguments passed as null are left out of the URL. That is how fetchClasses, whose filters all
 * default to null with page 1 and 30 per page, can query the whole schedule. It is also how
 * getCurrentUserReservations can drop is_upcoming, although it still requires an ordering. Carts
 * come in two parallel families, one keyed by reservation id and one by location id, which share
 * the same forms and response types.
 */
package com.caldano.gritty.api

import com.google.gson.JsonObject
import com.caldano.gritty.api.models.AccountResponse
import com.caldano.gritty.api.models.AchievementsResponse
import com.caldano.gritty.api.models.CancellationPenaltyResponse
import com.caldano.gritty.api.models.CartResponse
import com.caldano.gritty.api.models.ClassResponse
import com.caldano.gritty.api.models.ClassResultResponse
import com.caldano.gritty.api.models.CountriesResponse
import com.caldano.gritty.api.models.CountryResponse
import com.caldano.gritty.api.models.CreditCardEditForm
import com.caldano.gritty.api.models.CreditCardForm
import com.caldano.gritty.api.models.CreditCardResponse
import com.caldano.gritty.api.models.CreditsResponse
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DiscountCodeForm
import com.caldano.gritty.api.models.GiftCardForm
import com.caldano.gritty.api.models.LocationsResponse
import com.caldano.gritty.api.models.MarianaQueryParam
import com.caldano.gritty.api.models.MembershipsResponse
import com.caldano.gritty.api.models.OrdersResponse
import com.caldano.gritty.api.models.PaymentOptionsResponse
import com.caldano.gritty.api.models.PaymentsForm
import com.caldano.gritty.api.models.PersonalInformationForm
import com.caldano.gritty.api.models.ProductCartForm
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.ReservationsResponse
import com.caldano.gritty.api.models.ReserveForm
import com.caldano.gritty.api.models.ScheduleFilterOptionsResponse
import com.caldano.gritty.api.models.UpdateLineItemForm
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths under me/ take no user id argument, so which user they act on depends on the request
 * itself.
 */
interface GrittyApiService {
    /**
     * Retrofit URL-encodes the region id into the path segment; no query parameters are sent.
     */
    @GET("regions/{regionId}/schedule_filters")
    fun getScheduleFilterOptions(
        @Path("regionId") regionId: String
    ): Flow<ScheduleFilterOptionsResponse>

    /**
     * The page is required, and page_size goes out as 100 when the caller passes only the page.
     */
    @GET("locations")
    fun fetchLocations(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 100
    ): Flow<LocationsResponse>

    /**
     * Uses the same paging shape as fetchLocations: the page is required and page_size defaults to
     * 100.
     */
    @GET("countries")
    fun fetchCountries(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 100
    ): Flow<CountriesResponse>

    @GET("countries/{iso_3166_1_a2}")
    fun getCountry(
        @Path("iso_3166_1_a2") iso3166a2: String
    ): Flow<CountryResponse>

    //region payments
    @POST("me/credit_cards")
    fun addCreditCard(
        @Body form: CreditCardForm
    ): Flow<Completion>

    /**
     * Card calls address one saved card by the id in the path. addCreditCard above returns only a
     * Completion, not a CreditCardResponse, so the new card's details come from a separate call
     * such as this one.
     */
    @GET("me/credit_cards/{creditCardId}")
    fun getCreditCard(
        @Path("creditCardId") creditCardId: String
    ): Flow<CreditCardResponse>

    /**
     * Sends a CreditCardEditForm, a different type from the CreditCardForm used to add a card, and
     * returns the updated card.
     */
    @PATCH("me/credit_cards/{creditCardId}")
    fun updateCreditCard(
        @Path("creditCardId") creditCardId: String,
        @Body form: CreditCardEditForm
    ): Flow<CreditCardResponse>

    /**
     * Deleting reports only a Completion, not the removed card.
     */
    @DELETE("me/credit_cards/{creditCardId}")
    fun deleteCreditCard(
        @Path("creditCardId") creditCardId: String
    ): Flow<Completion>

    //endregion

    //region account settings
    @GET("me/account")
    fun getAccount(): Flow<AccountResponse>

    /**
     * Posts to its own sub-path of me/account and returns only a Completion, so reading the
     * account afterwards takes a separate getAccount call.
     */
    @POST("me/account/redeem_giftcard")
    fun redeemGiftCard(
        @Body form: GiftCardForm
    ): Flow<Completion>

    /**
     * This method and patchAccount both PATCH the same me/account path and return AccountResponse.
     * This one serializes the fixed shape of PersonalInformationForm.
     */
    @PATCH("me/account")
    fun updatePersonalInformation(
        @Body form: PersonalInformationForm
    ): Flow<AccountResponse>

    /**
     * The body is a raw Gson JsonObject, so the request carries only the properties the caller put
     * into it, without a typed form.
     */
    @PATCH("me/account")
    fun patchAccount(@Body body: JsonObject): Flow<AccountResponse>
    //endregion

    //region achievements
    @GET("me/achievements")
    fun fetchAchievements(): Flow<AchievementsResponse>
    //endregion

    //region credits and memberships
    @GET("me/memberships")
    fun getCurrentUserMemberships(
        @Query("is_active") active: Boolean = true,
        @Query("page_size") pageSize: Int = 300
    ): Flow<MembershipsResponse>

    /**
     * Its defaults mirror getCurrentUserMemberships. With no arguments it sends is_expired=false
     * and page_size=300. It has no page parameter, so results beyond one page of that size cannot
     * be requested through this method.
     */
    @GET("me/credits")
    fun getCurrentUserCredits(
        @Query("is_expired") expired: Boolean = false,
        @Query("page_size") pageSize: Int = 300
    ): Flow<CreditsResponse>
    //endregion

    //region schedule
    @GET("classes")
    fun fetchClasses(
        @Query("min_start_date") minStartDate: DateQueryParam? = null,
        @Query("max_start_date") maxStartDate: DateQueryParam? = null,
        @Query("instructor") instructors: MarianaQueryParam<Instructor>? = null,
        @Query("classroom") classrooms: MarianaQueryParam<ClassRoom>? = null,
        @Query("class_type") classTypes: MarianaQueryParam<ClassType>? = null,
        @Query("location") locations: MarianaQueryParam<Location>? = null,
        @Query("region") regions: MarianaQueryParam<Region>? = null,
        @Query("page_size") pageSize: Int = 30,
        @Query("page") page: Int = 1
    ): Flow<ClassResultResponse>

    /**
     * Loads one class by the id in the path, unlike the filtered and paged fetchClasses above.
     */
    @GET("classes/{classId}")
    fun fetchClass(
        @Path("classId") classId: String
    ): Flow<ClassResponse>
    //endregion

    //region reservations
    @GET("me/reservations")
    fun getCurrentUserReservations(
        @Query("is_upcoming") upcoming: Boolean? = null,
        @Query("ordering") ordering: String,
        @Query("page_size") pageSize: Int = 100,
        @Query("page") page: Int = 1
    ): Flow<ReservationsResponse>

    /**
     * Returns the created reservation. Its id is what the check-in, cancel, penalty, detail and
     * cart calls below place in their paths.
     */
    @POST("me/reservations")
    fun createReservation(
        @Body form: ReserveForm
    ): Flow<ReservationResponse>

    /**
     * Check-in is a POST with no body, keyed only by the reservation id.
     */
    @POST("me/reservations/{reservationId}/check_in")
    fun checkInReservation(
        @Path("reservationId") reservationId: String
    ): Flow<ReservationResponse>

    /**
     * Cancelling returns only a Completion. Reading the penalty first through
     * getCancellationPenalty is a separate call and is not enforced here.
     */
    @POST("me/reservations/{reservationId}/cancel")
    fun cancelReservation(
        @Path("reservationId") reservationId: String
    ): Flow<Completion>

    /**
     * Read-only GET on the penalty; it cancels nothing.
     */
    @GET("me/reservations/{reservationId}/cancel_penalty")
    fun getCancellationPenalty(
        @Path("reservationId") reservationId: String
    ): Flow<CancellationPenaltyResponse>

    /**
     * Returns the same response type as createReservation and checkInReservation.
     */
    @GET("me/reservations/{reservationId}")
    fun getReservation(
        @Path("reservationId") reservationId: String
    ): Flow<ReservationResponse>

    /**
     * Its path lies under the reservation's cart, and it mirrors clearLocationDiscountCodes for
     * location carts.
     */
    @POST("me/reservations/{reservationId}/cart/clear_discount_codes")
    fun clearReservationDiscountCodes(
        @Path("reservationId") reservationId: String
    ): Flow<Completion>
    //endregion

    //region reservation payments
    @GET("classes/{classId}/payment_options")
    fun getClassPaymentOptions(
        @Path("classId") classId: String
    ): Flow<PaymentOptionsResponse>

    /**
     * These calls read, change and check out the cart of one reservation. The payment options
     * above are looked up per class, not per reservation.
     */
    @GET("me/reservations/{reservationId}/cart")
    fun getReservationCart(
        @Path("reservationId") reservationId: String
    ): Flow<CartResponse>

    /**
     * Here and in addProductToReservationCart the body comes before the path id, the reverse of
     * the discount-code and quantity calls, so positional arguments must follow each signature.
     */
    @POST("me/reservations/{reservationId}/cart/checkout")
    fun checkoutReservation(
        @Body form: PaymentsForm,
        @Path("reservationId") reservationId: String
    ): Flow<Completion>

    /**
     * Returns a Completion rather than the cart, so updated totals come from a later
     * getReservationCart.
     */
    @POST("me/reservations/{reservationId}/cart/apply_discount_code")
    fun applyReservationDiscountCode(
        @Path("reservationId") reservationId: String,
        @Body form: DiscountCodeForm
    ): Flow<Completion>

    /**
     * Like checkout, it takes the form before the reservation id.
     */
    @POST("me/reservations/{reservationId}/cart/add_product_listing")
    fun addProductToReservationCart(
        @Body form: ProductCartForm,
        @Path("reservationId") reservationId: String
    ): Flow<Completion>

    /**
     * Unlike the other cart changes, it returns the updated CartResponse directly.
     */
    @POST("me/reservations/{reservationId}/cart/adjust_quantity")
    fun adjustReservationQuantity(
        @Path("reservationId") reservationId: String,
        @Body body: UpdateLineItemForm
    ): Flow<CartResponse>
    //endregion

    //region location cart
    @GET("locations/{locationId}/cart")
    fun getLocationCart(
        @Path("locationId") locationId: String
    ): Flow<CartResponse>

    /**
     * Performs the same operations as the reservation cart calls, with the same forms and return
     * types, addressed by location id. It also has the same body-first argument order as the
     * reservation checkout.
     */
    @POST("locations/{locationId}/cart/checkout")
    fun checkoutLocationCart(
        @Body form: PaymentsForm,
        @Path("locationId") locationId: String
    ): Flow<Completion>

    /**
     * Returns only a Completion, so new totals come from getLocationCart.
     */
    @POST("locations/{locationId}/cart/apply_discount_code")
    fun applyLocationDiscountCode(
        @Path("locationId") locationId: String,
        @Body form: DiscountCodeForm
    ): Flow<Completion>

    /**
     * Bodyless POST that mirrors clearReservationDiscountCodes.
     */
    @POST("locations/{locationId}/cart/clear_discount_codes")
    fun clearLocationDiscountCodes(
        @Path("locationId") locationId: String
    ): Flow<Completion>

    /**
     * Takes the form before the location id, as checkoutLocationCart does.
     */
    @POST("locations/{locationId}/cart/add_product_listing")
    fun addProductToLocationCart(
        @Body form: ProductCartForm,
        @Path("locationId") locationId: String
    ): Flow<Completion>

    /**
     * Returns the updated cart directly, like adjustReservationQuantity.
     */
    @POST("locations/{locationId}/cart/adjust_quantity")
    fun adjustLocationQuantity(
        @Path("locationId") locationId: String,
        @Body body: UpdateLineItemForm
    ): Flow<CartResponse>
    //endregion

    //region orders
    @GET("me/orders")
    fun getOrders(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("status") status: String?,
        @Query("reservation") reservation: String?
    ): Flow<OrdersResponse>

    /**
     * Bodyless POST keyed by order id. getOrders above has no defaults, so callers pass status and
     * reservation explicitly, and a null drops that filter from the query.
     */
    @POST("me/orders/{orderId}/cancel")
    fun cancelOrder(
        @Path("orderId") orderId: String
    ): Flow<Completion>
    //endregion
}
