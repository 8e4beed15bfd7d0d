/*
 * Holds already-converted Reservation domain objects and, unlike its neighbours, has no JSON key
 * annotations.
 */
package com.caldano.gritty.api.models

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.util.logging.Logger2

data class PaginatedClassHistory(
        val classHistory: List<Reservation>
){
    init {
        Logger2.logCreate()
    }
}
