/*
 * Supplies the fixed text logged when a loading state is emitted.
 */
package com.caldano.gritty.account

object GetCurrentUserLoadingLogMessage : () -> String {
    override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
}
