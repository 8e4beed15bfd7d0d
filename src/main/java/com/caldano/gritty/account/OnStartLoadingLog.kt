/*
 * Supplies, as a no-argument function, the same onStart message the loading helpers log.
 */
package com.caldano.gritty.account

internal object OnStartLoadingLog : Function0<String> {

    override fun invoke(): String = "onStart: emit(ApiState.Loading(null))"
}
