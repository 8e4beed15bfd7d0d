package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse

/**
 * Provides a log message for handling account response data.
 *
 * @property response The account response.
 */
internal class AccountResponseLogMessage(private val response: AccountResponse) :
    () -> String {
    /**
     * The string is built on each invoke, so the response is formatted only when called.
     */
    override fun invoke(): String = "map: AccountResponse=$response"
}
