package com.caldano.gritty.about

/**
 * Being an object, one instance serves as the message lambda on every call.
 */
internal object LoadNextPageLogMessage : () -> String {
    override fun invoke(): String {
        return "stateMachine.submit(AllPurchasesAction.LoadNextPage)"
    }
}
