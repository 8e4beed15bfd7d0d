/*
 * Turns the API's achievements stream into ApiState values: Loading first, then Success for each
 * response, or a single Error if fetching or conversion throws.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.GrittyApiService
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.toAchievements
import com.caldano.gritty.repository.models.Achievements
import com.caldano.gritty.util.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import javax.inject.Inject

class AchievementsRepository @Inject constructor(
        private val api: GrittyApiService
) {

	init {
		Logger2.logDebug()
	}

	fun getAchievements(): Flow<ApiState<Achievements>> {
		Logger2.logMethod()
		// The explicit map type arguments widen the flow to ApiState, so catch and onStart can
		// emit Error and Loading.
		return api.fetchAchievements()
				.map<_, ApiState<Achievements>> { response ->
					Logger2.logInfo { "map: AchievementsResponse=$response" }

					ApiState.Success(response.toAchievements())
				}
				.catch { ex ->
					Logger2.logError(ex) { "emit(ApiState.Error(null, ex))" }

					// Because catch sits after map, it also covers toAchievements failures, and
					// the flow completes after this emission.
					emit(ApiState.Error(null, ex))
				}
				.onStart {
					Logger2.logInfo { "onStart: emit(ApiState.Loading(null))" }

					emit(ApiState.Loading(null))
				}
	}
}
