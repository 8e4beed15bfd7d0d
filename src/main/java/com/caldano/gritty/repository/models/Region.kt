/*
 * A named region with an id from MarianaIdentifiable, logged via Logger2.logCreate on
 * construction.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.api.models.MarianaIdentifiable
import com.caldano.gritty.util.logging.Logger2

data class Region(
    override val id: String,
    val name: String
) : MarianaIdentifiable {

    init {
        Logger2.logCreate()
    }
}
