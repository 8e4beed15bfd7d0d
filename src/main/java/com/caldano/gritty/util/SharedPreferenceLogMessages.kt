package com.caldano.gritty.util

/**
 * The log messages of the preference writers that pick apply() or commit() by thread.
 */
val ApplyLogMessage = EditModeLogMessage(EditMode.APPLY)
val CommitLogMessage = EditModeLogMessage(EditMode.COMMIT)

class ThreadCheckLogMessage(private val isMainThread: Boolean): () -> String {

    override fun invoke(): String {
        return "Current Thread: isUIThread->$isMainThread"
    }
}
