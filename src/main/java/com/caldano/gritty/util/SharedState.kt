package com.caldano.gritty.util

/**
 * Has no members: the event the date-change receiver sends (its DateChangeEvent).
 */
object SharedState
