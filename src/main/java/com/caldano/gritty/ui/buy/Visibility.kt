/*
 * Declares a two-state enum whose values are HIDDEN and VISIBLE.
 */
package com.caldano.gritty.ui.buy

enum class Visibility { HIDDEN, VISIBLE }
