/*
 * Turns the advertisement API response stream for one user into ApiState values. getAdvertisements
 * builds the query and wraps the API flow in AdvertisementFlow, whose mapper emits each response
 * as a Success list. A failure from the API flow or the mapping becomes an Error state, and a
 * Loading state is emitted before any result.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.AdvertisementApi
import com.caldano.gritty.api.models.AdvertisementResponse
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAdvertisements
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class AdvertisementRepository @Inject constructor(
    private val api: AdvertisementApi
) {
  init {
    Logger2.logCreate()
  }

  class AdvertisementFlow(
      private val source: Flow<AdvertisementResponse>
  ) : Flow<ApiState<List<Advertisement>>> {
    override suspend fun collect(collector: FlowCollector<ApiState<List<Advertisement>>>) {
      val mapper = AdvertisementMapper(collector, this)
      // Each response the source emits goes through the mapper's emit, so one response yields one
      // Success.
      source.collect(mapper)
    }

    class AdvertisementMapper(
        private val sourceValue: FlowCollector<ApiState<List<Advertisement>>>,
        flow: AdvertisementFlow
    ) : FlowCollector<AdvertisementResponse> {

      override suspend fun emit(value: AdvertisementResponse) {
        Logger2.logInfo { "map: AdvertisementResponse=$value" }
        val list = value.toAdvertisements()
        sourceValue.emit(ApiState.Success(list))
      }
    }
  }

  fun getAdvertisements(userId: String): Flow<ApiState<List<Advertisement>>> {
    Logger2.logDebug { "userId=$userId" }
    // The user id is sent under the query key user_id.
    val query = hashMapOf("user_id" to userId)
    return AdvertisementFlow(source = this@AdvertisementRepository.api.fetchAdvertisements(query))
        .catch {cause ->
          Logger2.logError(cause) { "emit(ApiState.Error(null, ex))" }
          // After this Error is emitted the flow completes normally, so collectors see Loading
          // then Error.
          emit(ApiState.Error(null, cause))
        }
        .onStart {
          Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }
          emit(ApiState.Loading(null))
        }
  }

}
