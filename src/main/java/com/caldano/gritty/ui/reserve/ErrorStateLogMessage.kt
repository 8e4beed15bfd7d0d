/*
 * Lazily initialized top-level string constant, computed once on first read, including its
 * trailing space.
 */
package com.caldano.gritty.ui.reserve

val ErrorStateLogMessage: String by lazy { "ReserveModalState.ErrorState " }
