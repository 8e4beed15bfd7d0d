package com.caldano.gritty.components

/**
 * As a () -> String it can go wherever a lazy log message lambda is expected, such as
 * Logger2.logInfo.
 */
internal object CheckInClickMessage : () -> String {
    override fun invoke() = "CLICK: Check In button (CHECK IN)"
}
