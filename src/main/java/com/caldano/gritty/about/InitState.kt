/*
 * Enum with a single constant, INIT.
 */
package com.caldano.gritty.about

enum class InitState {
    INIT
}
