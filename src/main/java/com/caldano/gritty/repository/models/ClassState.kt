package com.caldano.gritty.repository.models

/**
 * What a class row offers the member, from reservationState.
 */
enum class ClassState {
    WAITLISTED,
    RESERVED,
    GUEST_RESERVED,
    WAITLIST_ONLY,
    WAITLIST_FULL,
    CLASS_FULL,
    RESERVE
}
