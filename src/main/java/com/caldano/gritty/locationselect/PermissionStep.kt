package com.caldano.gritty.locationselect

/**
 * Declaration order fixes ordinals: INIT 0, OPT_IN 1, MANAGE_SETTINGS 2.
 */
enum class OptInStep {
    INIT, OPT_IN, MANAGE_SETTINGS
}

/** The name the tracking dialog and its machine use. */
typealias PermissionStep = OptInStep
