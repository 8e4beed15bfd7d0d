package com.caldano.gritty.components

/** Supplies the log message for a click on a day item. */
internal object DayItemClickLog : () -> String {
        /**
         * Returns the same fixed text on every call from one shared instance.
         */
        override fun invoke(): String {
            return "CLICK: dayItem"
        }
}
