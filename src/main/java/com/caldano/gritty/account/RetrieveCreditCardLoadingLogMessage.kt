/*
 * Supplies the fixed text logged when a loading state is emitted.
 */
package com.caldano.gritty.account

object RetrieveCreditCardLoadingLogMessage : () -> String {
    override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
}
