package com.caldano.gritty.auth

/**
 * Interface that provides the login status of a manager
 */
interface LoginStatus {
  /**
   * Implementations decide whether the answer is checked against a server.
   */
  fun isLoggedIn(): Boolean
}
