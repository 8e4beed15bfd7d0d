package com.caldano.gritty.auth

import com.caldano.gritty.util.logging.Logger2

/**
 * Exception thrown when no usable browser is found on the device
 */
class BrowserNotFoundException : Exception() {
  /**
   * It carries no message or cause, so callers can tell it apart only by type.
   */
  init {
    Logger2.isGrittyApp()
  }
}
