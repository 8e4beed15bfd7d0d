package com.caldano.gritty.analytics

import com.caldano.gritty.util.logging.Logger2 as Logger

/**
 * add key/value pair as additional data for type safe events
 * @param key key
 * @param value value
 */
data class AnalyticsData(
    val key: String,
    val value: String
) {
    /**
     * Only logs creation. key and value are sent unchanged as item_id and item_name.
     */
    init {
        Logger.logCreate()
    }
}
