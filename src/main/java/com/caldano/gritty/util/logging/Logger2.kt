/*
 * Formats app log messages and routes them to Timber, and passes errors and throwables to a
 * replaceable reporter function. Each public log method uses a fixed tag. The gated methods first
 * ask shouldLog, which checks the caller header and the message text against ignoredTags filled in
 * init, and then hand a lazily built throwable/message pair to logInternal. logInternal puts a
 * header from buildMessage in front of the message, naming the calling class, method, thread and
 * file, and chooses the Timber level from the tag. logError and logThrowable also call reporter.
 */
package com.caldano.gritty.util.logging

import android.annotation.SuppressLint
import kotlin.reflect.KFunction
import timber.log.Timber

object Logger2 {

    /**
     * Stored as a KFunction but called through a cast to (Throwable?, String, String) -> Unit in
     * logError and logThrowable, so a replacement must take exactly those three parameters.
     */
    var reporter: KFunction<Unit> = LoggerHolder.Companion::reportToSentryStub

    /**
     * Gates every log method except logWarn, logError and logThrowable, and it also gates the tag
     * parsing in init.
     */
    private val enabled = false

    @SuppressLint("DefaultLocale")
    fun isGrittyApp() = "clientapp".toLowerCase().contains("gritty")

    private val hasEmptyMarker = "".isNotEmpty()

    /**
     * Substrings that, when found in the caller header or the message, decide the result of
     * shouldLog.
     */
    private val ignoredTags = mutableListOf<String>()
    /**
     * When true, shouldLog inverts: matching messages pass and all others are dropped.
     */
    private var ignoreAll = false

    init {

        // Tags are parsed only when all three conditions hold. Otherwise ignoredTags stays empty
        // and ignoreAll stays false, so shouldLog returns true.
        if (enabled && isGrittyApp() && hasEmptyMarker) {
            "".split(*charArrayOf()).let { tags: List<String> ->

                // A leading "~" inverts the meaning of the listed tags
                ignoreAll = tags[0] == "~"

                // The "~" marker and empty pieces are skipped, because an empty tag would match
                // every string through contains.
                for (str in tags) {
                    if (str.isNotEmpty() && str != "~") {
                        ignoredTags.add(str)
                    }
                }
            }
        }
    }

    /**
     * A single space, which logInternal and shouldLog treat as no message when deciding whether a
     * throwable counts.
     */
    private val defaultMessage: () -> String = { " " }

    private fun toPair(throwable: Throwable?, message: String): Pair<Throwable?, String> {
        return throwable to message
    }

    /**
     * Reads the caller's frame by a fixed index into the current stack trace. The index therefore
     * depends on how many calls sit between the public log method and here, and adding or removing
     * a wrapper call shifts which frame is reported.
     */
    private fun buildMessage(
        hasThrowable: Boolean,
        logTag: String,
        useShortFormat: Boolean
    ): String {
        val thread = Thread.currentThread()

        val threadName = thread.name

        var num = 6

        // Short format, used by shouldLog: frame 5 with a counted throwable, else frame 6. It
        // gives "tag|Foo.bar|- thread -|Foo.kt" with no line number.
        if (useShortFormat) {
            num = if (hasThrowable) 5 else num

            val element = Thread.currentThread().stackTrace[num]
            val simpleClassName = simpleClassName(element)

            return "$logTag|$simpleClassName.${element.methodName}|- $threadName -|${element.fileName}"
        }

        // Long format, used by logInternal: frame 6 with a counted throwable, else frame 7. For
        // example "!! WARN Foo.bar - main - (Foo.kt:42) ".
        num = if (!hasThrowable) 7 else num

        val element: StackTraceElement = Thread.currentThread().stackTrace[num]
        val simpleClassName = simpleClassName(element)

        return logTag + " " + simpleClassName + "." + element.methodName +
            " - " + threadName + " - (" + element.fileName + ":" + element.lineNumber + ") "
    }

    /**
     * Drops the package, so "a.b.Foo" becomes "Foo". Nested classes keep their $ part.
     */
    private fun simpleClassName(element: StackTraceElement) =
        element.className.substringAfterLast('.')

    @SuppressLint("TimberExceptionLogging")
    private fun logInternal(logTag: String, text: () -> Pair<Throwable?, String>) {
        // Nothing is built or sent, and the message lambda is not called, unless at least one
        // Timber tree is planted.
        if (Timber.treeCount() > 0) {
            val (throwable, message) = text.invoke()
            // A throwable counts only when paired with a non-default message, and this choice
            // selects the stack frame in buildMessage.
            val hasThrowable = (message != " " && throwable != null)
            // The header plus the message is cut to 3900 characters.
            val internalMessage = (buildMessage(hasThrowable, logTag, false) + message).take(3900)
            Timber.tag("")

            // The empty tag from logThrowable maps to wtf. Tags without a branch, such as PROVIDE,
            // CREATE, STATE, METHOD and DEBUG, fall to debug.
            when (logTag) {
                "* ERROR" -> Timber.e(throwable, internalMessage)
                "!! WARN" -> Timber.w(throwable, internalMessage)
                "" -> Timber.wtf(throwable, internalMessage)
                "   INFO" -> Timber.i(throwable, internalMessage)
                "VERBOSE" -> Timber.v(throwable, internalMessage)
                else -> Timber.d(throwable, internalMessage)
            }
        }
    }

    /**
     * With ignoredTags = [Foo] and ignoreAll false, a call from class Foo or a message containing
     * "Foo" returns false and is dropped. With ignoreAll true, that same call returns true and
     * every other call returns false.
     */
    private fun shouldLog(
        throwable: Throwable?,
        logTag: String,
        text: String,
    ): Boolean {

        // Search for appended tags
        val startMarker =
            buildMessage(text != " " && throwable != null, logTag, true).split(*charArrayOf())

        // Match case for appended tag
        for (element in startMarker) {
            for (tag in ignoredTags) {
                if (element.contains(tag)) {
                    return ignoreAll
                }
            }
        }

        // Match case for message tag
        if (text.isNotEmpty()) {
            for (tag in ignoredTags) {
                if (text.contains(tag)) {
                    return ignoreAll
                }
            }
        }

        return !ignoreAll
    }

    fun logProvide(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG = "PROVIDE"

            // message() runs here for filtering and runs again inside the lambda if logInternal
            // proceeds.
            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logCreate(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                " CREATE"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logState(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                "  STATE"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logMethod(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                " METHOD"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logDebug(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                "  DEBUG"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logInfo(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                "   INFO"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    fun logInfo(message: () -> String) {
        logInfo(null, message)
    }

    fun logInfo(message: String) {
        logInfo(null) { message }
    }

    fun logVerbose(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        if (enabled) {
            val LOGTAG =
                "VERBOSE"

            if (shouldLog(throwable, LOGTAG, message())) {
                logInternal(LOGTAG) { toPair(throwable, message()) }
            }
        }
    }

    /**
     * Skips both enabled and shouldLog, so every warning reaches logInternal.
     */
    fun logWarn(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        logInternal("!! WARN") { toPair(throwable, message()) }
    }

    @Suppress("UNCHECKED_CAST")
    fun logError(throwable: Throwable? = null, message: () -> String = defaultMessage) {
        // Evaluated once, so the logged text and the reported text are the same.
        val text = message()
        logInternal("* ERROR") { toPair(throwable, text) }
        val report = reporter as (Throwable?, String, String) -> Unit
        report(throwable, "* ERROR", text)
    }

    @Suppress("UNCHECKED_CAST")
    fun logThrowable(throwable: Throwable?, message: () -> String) {
        val text = message()
        // The empty tag routes to Timber.wtf in logInternal and is passed to the reporter
        // unchanged.
        logInternal("") { toPair(throwable, text) }
        val report = reporter as (Throwable?, String, String) -> Unit
        report(throwable, "", text)
    }
}
