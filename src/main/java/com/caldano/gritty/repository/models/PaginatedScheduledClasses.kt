/*
 * Pairs one page of scheduled classes with its pagination data, logging each construction.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.api.models.Pagination
import com.caldano.gritty.util.logging.Logger2

data class PaginatedScheduledClasses(val scheduledClasses: List<ScheduledClass>, val pagination: Pagination) {
    init {
        Logger2.logCreate()
    }
}
