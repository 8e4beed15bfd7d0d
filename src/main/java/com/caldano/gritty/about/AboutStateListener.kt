/*
 * Callback through which a component receives each new AboutState.
 */
package com.caldano.gritty.about

interface AboutStateListener {
    fun onStateChanged(state: AboutState)
}
