/*
 * Builds a map-stage log line embedding the AccountResponse's string form, only when invoked.
 */
package com.caldano.gritty.account

import com.caldano.gritty.api.models.AccountResponse

private class AccountResponseLog(private val response: AccountResponse) : () -> String {
    override operator fun invoke(): String = "map: accountResponse=$response"
}
