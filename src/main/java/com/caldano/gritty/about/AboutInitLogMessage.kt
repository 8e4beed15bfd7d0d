package com.caldano.gritty.about

/**
 * Lazy log message supplier that always returns the same fixed state text.
 */
internal object AboutInitLogMessage : () -> String {
    override fun invoke() = "AboutState.Init"

    /**
     * The message supplier itself, for callers that read it as instance.
     */
    val instance: () -> String get() = this
}
