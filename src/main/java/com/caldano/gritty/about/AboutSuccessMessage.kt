package com.caldano.gritty.about

/**
 * Lazy log message supplier that always returns the same fixed success-state text.
 */
internal object AboutSuccessMessage : () -> String {
    override fun invoke() = "AboutState.Success"

    /**
     * The message supplier itself, for callers that read it as instance.
     */
    val instance: () -> String get() = this
}
