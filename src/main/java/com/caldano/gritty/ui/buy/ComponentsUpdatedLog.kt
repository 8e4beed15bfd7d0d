package com.caldano.gritty.ui.buy

/**
 * Fixed log label passed to Logger2.logInfo when components are updated.
 */
object ComponentsUpdatedLog : () -> String {
    override fun invoke(): String {
        return "ProductDetailState.ComponentsUpdated"
    }
}
