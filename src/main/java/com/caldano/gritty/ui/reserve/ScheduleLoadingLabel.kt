package com.caldano.gritty.ui.reserve

// Supplies the log label for the schedule loading state.
internal val ScheduleLoadingLabel = { "ScheduleState.Loading" }
