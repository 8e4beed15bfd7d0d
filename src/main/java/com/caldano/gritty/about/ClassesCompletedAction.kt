package com.caldano.gritty.about

/**
 * What the classes completed screen asks of its state machine.
 */
sealed class ClassesCompletedAction {
    /**
     * Loads the studio count, then the member's achievements.
     */
    object Retrieve : ClassesCompletedAction()

    /**
     * Sharing the achievements card (the fragment shares it itself).
     */
    object Share : ClassesCompletedAction()
}
