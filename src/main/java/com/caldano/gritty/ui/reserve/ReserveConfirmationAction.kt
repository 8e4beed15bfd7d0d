/*
 * Actions the confirmation screen submits: INIT on each start and BOOK_ANOTHER when its button is
 * clicked.
 */
package com.caldano.gritty.ui.reserve

enum class ReserveConfirmationAction {
    INIT, BOOK_ANOTHER
}
