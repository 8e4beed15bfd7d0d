// Replaces com.ihsanbal.logging.I of the LoggingInterceptor library, which no registry serves (its
// piece stood in the app as di/factory/b): writes a tagged line to java.util.logging.
package com.ihsanbal.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

class I {

    private static int index;
    private static String[] prefix = {". ", " ."};

    /**
     * With prefixes on, each call flips index between 0 and 1, so tags alternate ". tag" and " .tag".
     */
    private static String getFinalTag(String tag, boolean prefixes) {
        if (prefixes) {
            index ^= 1;
            tag = prefix[index] + tag;
        }
        return tag;
    }

    static void log(int type, String tag, String msg, boolean prefixes) {
        tag = getFinalTag(tag, prefixes);
        Logger logger = Logger.getLogger(prefixes ? tag : tag);
        // Only type 4 logs at INFO. Every other type logs at WARNING.
        if (type != 4) {
            logger.log(Level.WARNING, msg);
        } else {
            logger.log(Level.INFO, msg);
        }
    }

}
