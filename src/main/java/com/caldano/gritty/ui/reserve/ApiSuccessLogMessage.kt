package com.caldano.gritty.ui.reserve

/**
 * Log message for ApiState.Success
 */
internal val ApiSuccessLogMessage: () -> String = {
    "ApiState.Success"
}
