package com.caldano.gritty.about

/**
 * What the About screen asks of its state machine.
 */
sealed class AboutAction {
    /**
     * Loads the studio's config, whose privacy policy link the screen shows.
     */
    object Retrieve : AboutAction()
}
