package com.caldano.gritty.about

/**
 * Lazy log message supplier that always returns the same fixed loading-state text.
 */
internal object AboutLoadingMessage : () -> String {
    override fun invoke() = "AboutState.Loading"

    /**
     * The message supplier itself, for callers that read it as instance.
     */
    val instance: () -> String get() = this
}
