package com.caldano.gritty.api.models

import com.caldano.gritty.util.logging.Logger2

/**
 * Response object wrapper object - returned to list memberships.
 */
data class MembershipsResponse(val results: List<MembershipResponse>) {
    /**
     * Runs on each constructor call; the isGrittyApp() result is discarded.
     */
    init {
        Logger2.isGrittyApp()
    }
}
