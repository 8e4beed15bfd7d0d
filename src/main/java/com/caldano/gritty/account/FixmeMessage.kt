package com.caldano.gritty.account

/**
 * Single shared instance; every invocation returns the same fixed message.
 */
private object FixmeMessage: () -> String {
    override fun invoke(): String = "FIXME"
}
