/*
 * Turns each account-screen action into one navigation step. handleAction switches on the
 * AccountAction2 value and logs which branch ran. It then either pushes a newly built fragment
 * onto the injected Navigator or, for LOG_OUT, calls navigator.logout(). The class holds no state
 * beyond the navigator, so calls can come in any order and each one acts on its own.
 */
package com.caldano.gritty.about

import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ClassHistoryFragment
import com.caldano.gritty.util.logging.Logger2
import javax.inject.Inject

class AccountActionHandler @Inject constructor(private val navigator: Navigator) {

    init {
        Logger2.logCreate()
    }

    fun handleAction(action: AccountAction2) {
        Logger2.logDebug()
        // Every call builds a new fragment instance, so choosing the same action twice hands the
        // navigator two separate instances. Any action value not matched below falls into the
        // empty else and does nothing.
        when (action) {
            AccountAction2.NAVIGATE_TO_PERSONAL_INFO -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_PERSONAL_INFO - navigator.push(PersonalInformationFragment())" }
                navigator.push(PersonalInformationFragment())
            }
            AccountAction2.NAVIGATE_TO_COMMUNICATION_SETTINGS -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_COMMUNICATION_SETTINGS - navigator.push(CommunicationSettingsFragment())" }
                navigator.push(CommunicationSettingsFragment())
            }
            AccountAction2.NAVIGATE_TO_PAYMENT_METHODS -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_PAYMENT_METHODS - navigator.push(AccountPaymentMethodsFragment())" }
                navigator.push(AccountPaymentMethodsFragment())
            }
            AccountAction2.NAVIGATE_TO_RESERVATION_HISTORY -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_RESERVATION_HISTORY - navigator.push(ClassHistoryFragment())" }
                navigator.push(ClassHistoryFragment())
            }
            AccountAction2.NAVIGATE_TO_PURCHASES -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_PURCHASES - navigator.push(AccountPurchasesFragment())" }
                navigator.push(AccountPurchasesFragment())
            }
            AccountAction2.NAVIGATE_TO_PAYMENT_OPTIONS -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_PAYMENT_OPTIONS - navigator.push(AccountPaymentOptionsFragment())" }
                navigator.push( AccountPaymentOptionsFragment())
            }
            AccountAction2.NAVIGATE_TO_ABOUT -> {
                Logger2.logInfo { "AccountAction.NAVIGATE_TO_ABOUT - navigator.push(AboutFragment())" }
                navigator.push(AboutFragment())
            }
            // Unlike the other branches, this one pushes no fragment; what logging out does is
            // left entirely to navigator.logout().
            AccountAction2.LOG_OUT -> {
                Logger2.logInfo { "AccountAction.LOG_OUT - navigator.logout()" }
                navigator.logout()
            }
            else -> { }
        }
    }
}
