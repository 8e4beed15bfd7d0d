/*
 * Lazily initialized top-level string constant, computed once on first read.
 */
package com.caldano.gritty.ui.reserve

val LoadingStateLogMessage: String by lazy { "ClassHistoryState.Loading" }
