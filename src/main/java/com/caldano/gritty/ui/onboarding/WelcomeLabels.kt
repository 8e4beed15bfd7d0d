package com.caldano.gritty.ui.onboarding

/**
 * The log texts of WelcomeActivity's token exchange, each kept as one lambda (v) so that no
 * message is built per call.
 */
object TokenExchangeFailedLabel {
    val v: () -> String = { "Token exchange failed" }
}

object SomethingWentWrongLabel {
    val v: () -> String = { "AlertDialog - Something went wrong" }
}

object StartHomeActivityLabel {
    val v: () -> String = { "startActivity(HomeActivity)" }
}

object NullTokenLabel {
    val v: () -> String = { "Token exchange returned neither a token response nor an exception" }
}

object SomethingWrongDialogLabel {
    val v: () -> String = { "AlertDialog - Something went wrong" }
}
