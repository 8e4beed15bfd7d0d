package com.caldano.gritty.locationselect

/**
 * Declaration order fixes ordinals: INIT 0, OPT_IN 1, MANAGE_SETTINGS 2.
 */
enum class PermissionStep {
    INIT, OPT_IN, MANAGE_SETTINGS
}
