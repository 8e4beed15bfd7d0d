package com.caldano.gritty.ui.reserve

/**
 * Log message for InstructorBioState.Message
 */
internal val InstructorBioMessageLogMessage: () -> String = {
    "InstructorBioState.Message"
}
