package com.caldano.gritty.about

/**
 * Being an object, one instance serves as the message lambda on every call.
 */
internal object AboutErrorLogMessage : () -> String {
    override fun invoke(): String {
        return "AboutState.Error"
    }

    /**
     * The message supplier itself, for callers that read it as instance.
     */
    val instance: () -> String get() = this
}
