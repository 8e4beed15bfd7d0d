package com.caldano.gritty.util

/**
 * Has no members and is visible only within this module.
 */
internal object SharedState
