/*
 * Function object that always returns the fixed label for the product-detail components-updated
 * state.
 */
package com.caldano.gritty.ui.buy

import com.caldano.gritty.util.logging.Logger2 as Analytics

object ComponentsUpdatedLog : () -> String {
    override fun invoke(): String {
        return "ProductDetailState.ComponentsUpdated"
    }
}
