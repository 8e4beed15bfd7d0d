// Replaces com.ihsanbal.logging.Logger of the LoggingInterceptor library, which no registry serves
// (its piece stood in the app as di/factory/d).
package com.ihsanbal.logging;

public interface Logger {
    /**
     * Receives a single message together with its priority and tag.
     */
    void log(int priority, String tag, String msg);
}
