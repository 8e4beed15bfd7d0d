/*
 * Lazily initialized top-level string constant, computed once on first read.
 */
package com.caldano.gritty.ui.reserve

val ClassDataUpdateLogMessage: String by lazy { "ReserveModalState.ClassDataUpdate" }
