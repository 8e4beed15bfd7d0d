package com.caldano.gritty.repository.models

/**
 * Whom a reservation is booked for: the signed-in member or a guest (by email).
 */
enum class Person {
    SELF,
    GUEST
}
