/*
 * Marks whether a reservation belongs to the user or a guest.
 */
package com.caldano.gritty.components

enum class ReservationOwner {
    USER, GUEST
}
