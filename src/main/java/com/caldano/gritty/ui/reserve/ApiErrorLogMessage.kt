package com.caldano.gritty.ui.reserve

/**
 * Log message for ApiState.Error
 */
internal val ApiErrorLogMessage: () -> String = {
    "ApiState.Error"
}
