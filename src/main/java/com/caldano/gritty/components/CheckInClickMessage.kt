/*
 * Supplies a fixed log message text for a click on the check-in button.
 */
package com.caldano.gritty.components

import com.caldano.gritty.util.logging.Logger2 as Logger

internal object CheckInClickMessage : () -> String {
    override fun invoke() = "CLICK: Check In button (CHECK IN)"
}
