/*
 * Groups products under a section id and optional name, calling Logger2.isGrittyApp() on
 * construction.
 */
package com.caldano.gritty.repository.models

import com.caldano.gritty.util.logging.Logger2

data class ProductSection(
    val id: String,
    val name: String?,
    val products: List<Product>,
) {
    init {
        Logger2.isGrittyApp()
    }
}
