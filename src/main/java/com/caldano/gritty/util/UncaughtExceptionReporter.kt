package com.caldano.gritty.util

import android.os.Looper
import com.caldano.gritty.api.ErrorResponseMapper
import com.caldano.gritty.ui.navigation.ActivityNavigator
import com.caldano.gritty.util.logging.Logger2

/**
 * Wrapper around the default [Thread.UncaughtExceptionHandler]: reportable errors are logged and
 * passed back to the default handler, other errors are only logged unless they end the main thread's loop
 */
class UncaughtExceptionReporter: Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction, so this is the handler that was default before this one is
     * installed.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable?) {
        // A null throwable becomes an empty message.
        val errorMessage = e?.localizedMessage ?: ""
        if (errorMessage.contains(ErrorResponseMapper.maintenanceMessage)) {
            Logger2.logInfo { ErrorResponseMapper.maintenanceMessage }
            ActivityNavigator.startMaintenanceMode()
        } else if (ErrorFilter.isReportableError(errorMessage)) {
            Logger2.logThrowable(e) { "uncaught exception on thread=${t.name}" }
            e?.let { defaultHandler?.uncaughtException(t, it) }
        } else {
            // Non-reportable errors are only logged; one that ended the main thread's loop still
            // reaches the default handler.
            Logger2.logWarn(e) { "IGNORED UNCAUGHT EXCEPTION $e on thread=${t.name}" }
            if (t == Looper.getMainLooper().thread && Thread.currentThread().stackTrace.none { it.className == Looper::class.java.name && it.methodName == "loop" }) {
                e?.let { defaultHandler?.uncaughtException(t, it) }
            }
        }
    }
}
