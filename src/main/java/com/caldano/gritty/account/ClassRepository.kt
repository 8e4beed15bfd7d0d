/*
 * Turns the API service's class calls (one class, a filtered schedule page, payment options,
 * schedule filter options and creating a reservation) into flows of ApiState. Each method takes
 * the service's flow and maps every response to a repository model, passing the ThemeStore to each
 * mapper except toPaymentOptions. It wraps the result in ApiState.Success and replaces any
 * exception from the request or the mapping with ApiState.Error. It also emits ApiState.Loading
 * before anything else. The repository keeps no state of its own beyond the two injected
 * dependencies, so its methods can be called in any order.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.ClassResponse
import com.caldano.gritty.api.models.ClassResultResponse
import com.caldano.gritty.api.models.ClassSessionBody
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.PaymentOptionBody
import com.caldano.gritty.api.models.PaymentOptionsResponse
import com.caldano.gritty.api.models.ReservationResponse
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.api.models.ReserveForm
import com.caldano.gritty.api.models.ScheduleFilterOptionsResponse
import com.caldano.gritty.api.models.SpotForm
import com.caldano.gritty.api.models.toPaymentOptions
import com.caldano.gritty.api.models.toQueryParam
import com.caldano.gritty.api.models.toReservation
import com.caldano.gritty.api.models.toScheduleFilterOptions
import com.caldano.gritty.api.models.toScheduledClass
import com.caldano.gritty.api.models.toScheduledClassesWithPagination
import com.caldano.gritty.data.ThemeStore
import com.caldano.gritty.repository.models.BookedPerson
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.PaymentOptions
import com.caldano.gritty.repository.models.Person
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.util.logging.Logger2
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.caldano.gritty.util.logging.Logger2 as Logger
import javax.inject.Inject

/**
 * themePersistence is never read here directly; it is only handed to the response mappers.
 */
class ClassRepository @Inject constructor(
    private val api: GrittyApiService,
    private val themePersistence: ThemeStore
) {

    init {
        Logger2.logCreate()
    }

    /**
     * Gets a class by class id
     *
     * @return ScheduledClass nested within ApiState
     */
    fun getClassById(classId: String): Flow<ApiState<ScheduledClass>> {
        Logger.logMethod()
        // Each ClassResponse the service emits becomes one Success, so a single-response request
        // yields Loading and then Success or Error.
        return api.fetchClass(classId)
            .map<ClassResponse, ApiState<ScheduledClass>> { result ->
                Logger2.logDebug { "map: ClassResponse=${result}" }

                val parsedResult = result.run {
                    toScheduledClass(themePersistence)
                }

                ApiState.Success(parsedResult)
            }
            .catch { ex ->
                Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // Emitting Error with null data ends the flow normally instead of rethrowing, so
                // collectors never see the exception. This covers failures in fetchClass and in
                // toScheduledClass alike.
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
                // onStart runs before the upstream is collected, so Loading(null) is always the
                // first value a collector receives.
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Gets the class schedule for the given filters, keeping only classes
     * that start after [startDate]
     */
    fun getClassSchedule(
        startDate: Date,
        endDate: Date,
        locations: List<Location>,
        region: Region?,
        classRooms: List<ClassRoom>,
        instructors: List<Instructor>,
        classTypes: List<ClassType>,
        limit: Int,
        page: Int = 1,
    ): Flow<ApiState<PaginatedScheduledClasses>> {
        Logger.logMethod()
        // The schedule is filtered on the server by date range, instructors, classrooms, class
        // types, locations and an optional region, and is paged by limit and page.
        return api.fetchClasses(
            minStartDate = DateQueryParam(startDate),
            maxStartDate = DateQueryParam(endDate),
            instructors = instructors.toQueryParam(),
            classrooms = classRooms.toQueryParam(),
            classTypes = classTypes.toQueryParam(),
            locations = locations.toQueryParam(),
            regions = region.toQueryParam(),
            pageSize = limit,
            page = page,
        ).map<ClassResultResponse, ApiState<PaginatedScheduledClasses>> { result ->
            Logger2.logDebug { "map: classResponse=$result" }
            // Pagination fields come from this parsed result and are not recomputed after the
            // local filter below.
            val parsedResult = result.run {
                toScheduledClassesWithPagination(themePersistence)
            }
            // Filtering happens after paging, so a page can hold fewer than limit classes. For
            // example, with limit 20, a page of 20 where 3 classes start at or before startDate is
            // returned with 17.
            var filteredClasses =
                parsedResult.scheduledClasses.filter {
                    Logger2.logDebug { "filter: ScheduledClass=$it" }
                    // The elvis operator binds tighter than the comparison, so a missing start
                    // time counts as 0 and that class is dropped whenever startDate is after the
                    // epoch. The test is strict: with startDate.time 1000, a class at 1000 is
                    // dropped and one at 1001 is kept.
                    it.classEntity.startDateTime?.millis ?: 0 > startDate.time
                }

            // copy replaces only the class list; every other field of the paginated result is kept
            // as parsed.
            ApiState.Success(parsedResult.copy(scheduledClasses = filteredClasses))
        }
            .catch { ex ->
                Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
                // The error and loading handling follows the same pattern as getClassById, so a
                // failed page request yields Loading and then Error(null, ex).
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Get Class PaymentOptions
     * @param classId
     * @return PaymentOptions nested within ApiState
     */
    fun getPaymentOptions(classId: String): Flow<ApiState<PaymentOptions>> {
        Logger.logMethod()
        // toPaymentOptions needs no ThemeStore, unlike the other mappers in this class.
        return api.getClassPaymentOptions(classId)
            .map<PaymentOptionsResponse, ApiState<PaymentOptions>> { result ->
                Logger2.logDebug { "map: PaymentOptionsResponse=${result}" }

                val parsedResult = result.run {
                    toPaymentOptions()
                }

                ApiState.Success(parsedResult)
            }
            .catch { ex ->
                Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Get Schedule Filter Options from a region
     *
     * @param regionId ID of the region
     * @return ScheduleFilterOptions nested within ApiState
     */
    fun getScheduleFilter(regionId: String): Flow<ApiState<ScheduleFilterOptions>> {
        Logger.logMethod()
        // regionId is passed through unchanged; the response is mapped with the ThemeStore.
        return api.getScheduleFilterOptions(regionId)
            .map<ScheduleFilterOptionsResponse, ApiState<ScheduleFilterOptions>> { result ->
                Logger2.logDebug { "map: ScheduleFilterOptionsResponse=${result}" }
                val parsedResult = result.run {
                    toScheduleFilterOptions(themePersistence)
                }

                ApiState.Success(parsedResult)
            }
            .catch { ex ->
                Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

    /**
     * Reserve a class with a booked person
     * @param classSessionId
     * @param paymentId
     * @param reservationType
     * @param bookedPerson
     * @param spotId
     * @return Reservation nested within ApiState
     */
    fun reserveClass(
        classSessionId: String,
        paymentId: String,
        reservationType: ReservationType,
        bookedPerson: BookedPerson,
        spotId: String?,
    ): Flow<ApiState<Reservation>> {
        Logger.logMethod()
        // A null spotId leaves spotForm null, so the reservation is sent without a spot. Any
        // non-null id, including an empty one, is wrapped in a SpotForm.
        var spo = if (spotId != null) SpotForm(spotId = spotId) else null
        // isBookedForMe is true only when the booked person is Person.SELF. guestEmail is sent
        // from bookedPerson.email in every case, including bookings for oneself.
        return api.createReservation(
            ReserveForm(
                reservationType = reservationType,
                classSession = ClassSessionBody(classSessionId),
                isBookedForMe = bookedPerson.person == Person.SELF,
                guestEmail = bookedPerson.email,
                paymentOption = PaymentOptionBody(paymentId),
                spotForm = spo
            )

        ).map<ReservationResponse, ApiState<Reservation>> { result ->
            Logger2.logDebug { "map: ReservationResponse=${result}" }
            // The created reservation returned by the service is mapped with the ThemeStore, and
            // an exception from toReservation is reported as Error like a failed request.
            val parsedResult = result.run { toReservation(themePersistence) }

            ApiState.Success(parsedResult)
        }
            .catch { ex ->
                Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }
                emit(ApiState.Error(null, ex))
            }.onStart {
                Logger2.logDebug { "onStart: emit(ApiState.Loading(null))" }
                emit(ApiState.Loading(null))
            }
    }

}
