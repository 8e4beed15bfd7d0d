package com.caldano.gritty.ui.reserve

/**
 * Log message for ClassDetailState.ClassDataUpdated
 */
internal val ClassDataUpdatedLogMessage: () -> String = {
    "ClassDetailState.ClassDataUpdated"
}
