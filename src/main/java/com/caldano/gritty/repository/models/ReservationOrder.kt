package com.caldano.gritty.repository.models

/**
 * Sort order of the member's reservations, sent as the "ordering" query parameter.
 */
enum class ReservationOrder(val queryParam: String) {
    CLASS_START_TIME_ASC("class_start_datetime"),
    CLASS_START_TIME_DESC("-class_start_datetime")
}
