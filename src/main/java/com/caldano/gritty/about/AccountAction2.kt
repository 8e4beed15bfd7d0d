/*
 * Names the actions AccountFragment hands to its handler: one logout and seven navigation
 * requests.
 */
package com.caldano.gritty.about

enum class AccountAction2 {
    LOG_OUT,
    NAVIGATE_TO_ABOUT,
    NAVIGATE_TO_PAYMENT_METHODS,
    NAVIGATE_TO_PERSONAL_INFO,
    NAVIGATE_TO_COMMUNICATION_SETTINGS,
    NAVIGATE_TO_PAYMENT_OPTIONS,
    NAVIGATE_TO_PURCHASES,
    NAVIGATE_TO_RESERVATION_HISTORY,
}
