package com.caldano.gritty.repository.models

/**
 * The class's booking status text, mapped by toClassStatus; NONE when the class still has room.
 */
enum class ClassStatus {
    CLASS_FULL,
    WAITLIST_ONLY,
    WAITLIST_FULL,
    NONE
}
