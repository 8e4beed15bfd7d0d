package com.caldano.gritty.di.factory;

import java.util.logging.Level;
import java.util.logging.Logger;

class b {

    private static int b;
    private static String[] a = {". ", " ."};

    /**
     * With prefixes on, each call flips b between 0 and 1, so tags alternate ". tag" and " .tag".
     */
    private static String a(String tag, boolean prefixes) {
        if (prefixes) {
            b ^= 1;
            tag = a[b] + tag;
        }
        return tag;
    }

    static void b(int type, String tag, String msg, boolean prefixes) {
        tag = a(tag, prefixes);
        Logger logger = Logger.getLogger(prefixes ? tag : tag);
        // Only type 4 logs at INFO. Every other type logs at WARNING.
        if (type != 4) {
            logger.log(Level.WARNING, msg);
        } else {
            logger.log(Level.INFO, msg);
        }
    }

}
