/*
 * Sends app errors to Sentry and keeps them out of test runs. start checks for Robolectric and
 * Espresso and, outside tests, initSentry configures the SDK and points Logger2's reporter at
 * reportToSentry, so later logged errors flow into it. reportToSentry turns a throwable, tag and
 * message into an event with a reversed stack trace, a level taken from the tag and recent logcat
 * lines as breadcrumbs. installUncaughtHandler is separate and can be called on its own.
 */
package com.caldano.gritty.util

import android.os.Build
import android.os.Process
import com.caldano.gritty.util.logging.Logger2
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import java.util.concurrent.atomic.AtomicBoolean

class SentryReporter {
    companion                                         object {
        /**
         * Cached result of the Espresso class probe; it stays null until the first
         * isTestEnvironment call and then stays fixed for the process.
         */
        private var espressoDetected: AtomicBoolean?   = null

        private fun attachLogcat(event: SentryEvent) {
            Logger2.logDebug()
            try {
                // Reads only the last 50 logcat lines of this process, at Debug level and above;
                // each line becomes one breadcrumb.
                val process = Runtime.getRuntime().exec("logcat -t 50 --pid ${Process.myPid()} *:D")
                val logs = process.inputStream.bufferedReader().use { it.readText() }.split("\n")
                if (logs.isNotEmpty()) {
                    logs.forEach {
                        event.addBreadcrumb(it)
                    }
                }
            } catch (e: Exception) {
                // the event is still sent without the logcat breadcrumbs
            }
        }

        /**
         * Frames come from the reported throwable, oldest call first as Sentry orders them, and
         * all are marked in-app.
         */
        private fun buildStackTrace(e: Throwable): SentryStackTrace {
            Logger2.logDebug()
            val stackFrames: MutableList<SentryStackFrame> = ArrayList()
            val stackElements = e.stackTrace.reversed()

            stackElements.forEach { stackElement ->
                val stackFrame = SentryStackFrame()
                stackFrame.filename = stackElement.fileName
                stackFrame.lineno = stackElement.lineNumber
                stackFrame.function = stackElement.methodName
                stackFrame.module = stackElement.className
                stackFrame.setInApp(true)
                stackFrames.add(stackFrame)
            }

            val sentryStackTrace = SentryStackTrace()
            sentryStackTrace.frames = stackFrames.toList()
            return sentryStackTrace
        }

        fun installUncaughtHandler() {
            Logger2.logDebug()
            run {
                // The type check keeps repeated calls from replacing an already installed
                // UncaughtExceptionReporter with a new instance.
                if (Thread.getDefaultUncaughtExceptionHandler() !is UncaughtExceptionReporter) {
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionReporter())
                }
            }
        }

        fun start(clientName: String, environment: String, dsn: String): Unit {
            with(Logger2) {
                logDebug()
                // Either check alone is enough to skip initialisation, so Sentry stays
                // uninitialised under Robolectric or whenever Espresso is on the classpath.
                if (!isRobolectric() && !isTestEnvironment()) {
                    initSentry(clientName, environment, dsn)
                } else {
                    logError { "SENTRY IS DISABLED FOR TESTING" }
                }
            }
        }

        /**
         * Synchronized so that concurrent first calls run the class probe and set the cache only
         * once.
         */
        @Synchronized
        fun isTestEnvironment(): Boolean {
            if (espressoDetected == null) {
                espressoDetected = try {
                    // Only whether the class can be found matters; the result is wrapped and
                    // cached below.
                    Class.forName("androidx.test.espresso.Espresso")
                    AtomicBoolean(true)
                } catch (e: ClassNotFoundException) {
                    AtomicBoolean(false)
                }
            }
            return espressoDetected!!.get()
        }

        fun isRobolectric(): Boolean {
            Logger2.logDebug()
            return Build.FINGERPRINT == "robolectric"
        }

        fun initSentry(clientName: String, environment: String, dsn: String) {
            with(Logger2) {
                // hook up the exception reporting to Sentry
                logDebug()
                // Set before Sentry.init, so errors logged through Logger2 from here on are routed
                // to reportToSentry.
                reporter = Companion::reportToSentry
                val options = SentryOptions()
                options.dsn = dsn
                options.isAttachStacktrace = true
                // Sentry's own crash handler is enabled here as well, apart from
                // installUncaughtHandler.
                options.setEnableUncaughtExceptionHandler(true)
                options.setDebug(false)
                options.environment = environment
                options.setSentryClientName(clientName)
                // The client name doubles as the server name on every event.
                options.serverName = clientName
                Sentry.init(options)
            }
        }

        fun reportToSentry(e: Throwable?, tag: String, message: String) {
            with(Logger2) {
                logDebug()

                // When Sentry is not initialised or ErrorFilter rejects the message, nothing is
                // sent and a warning is logged locally instead.
                if (Sentry.isEnabled() && ErrorFilter.isReportableError(message)) {
                    // Tags go on the global scope, so they also remain on later events until
                    // overwritten.
                    Sentry.setTag("info", tag)
                    Sentry.setTag("message", message)

                    val msgBuilder = Message()
                    msgBuilder.message = message

                    val sentryEvent = SentryEvent()


                    if (e != null) {
                        val exceptionInfo = SentryException()
                        // The id is that of the thread calling this method, which may differ from
                        // the thread that threw; only e itself is recorded, not its cause chain.
                        exceptionInfo.threadId = Thread.currentThread().id
                        exceptionInfo.value = e.message
                        exceptionInfo.stacktrace = buildStackTrace(e)
                        sentryEvent.exceptions = listOf(exceptionInfo)
                    }

                    // Tag strings must match exactly, padding included; for example "* ERROR"
                    // gives ERROR while "ERROR" falls through to INFO.
                    val level: SentryLevel = when (tag) {
                        "*!WTF!*" -> SentryLevel.FATAL
                        "* ERROR" -> SentryLevel.ERROR
                        "  DEBUG" -> SentryLevel.DEBUG
                        "!! WARN" -> SentryLevel.WARNING
                        else -> SentryLevel.INFO
                    }

                    sentryEvent.level = level
                    sentryEvent.message = msgBuilder
                    // Breadcrumbs are added before capture so that they ship with this event.
                    attachLogcat(sentryEvent)
                    Sentry.captureEvent(sentryEvent)
                } else {
                    logWarn(e) { "IGNORED SENTRY EXCEPTION message=$message, tag=$tag" }
                }
            }
        }
    }
}
