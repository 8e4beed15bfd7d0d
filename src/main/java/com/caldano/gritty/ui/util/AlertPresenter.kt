/*
 * Declares one call that shows an alert with an affirm button, an optional action and optional
 * cancel text.
 */
package com.caldano.gritty.ui.util

interface AlertPresenter {
    fun showAlert(title: String, message: String, affirmText: String, action: (() -> Unit)? = null, cancelText: String? = null)
}
