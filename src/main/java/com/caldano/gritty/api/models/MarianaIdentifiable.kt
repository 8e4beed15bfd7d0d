package com.caldano.gritty.api.models

/**
 * A resource the API knows by its id; MarianaQueryParam sends these ids as a query value.
 */
interface MarianaIdentifiable {
    val id: String
}
