/*
 * Contract for a receiver of actions of one type, contravariant in that type.
 */
package com.caldano.gritty.ui.reserve

interface ActionHandler<in Action> {
    fun handle(action: Action)
}
