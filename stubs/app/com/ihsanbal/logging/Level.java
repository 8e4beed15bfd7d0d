// Replaces com.ihsanbal.logging.Level of the LoggingInterceptor library, which no registry serves
// (its piece stood in the app as di/factory/c).
package com.ihsanbal.logging;

public enum Level {
    /**
     * Declaration order fixes the ordinal values, from NONE at 0 to BODY at 3.
     */
    NONE, BASIC, HEADERS, BODY
}
