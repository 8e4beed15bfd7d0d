package com.caldano.gritty.auth

import com.caldano.gritty.util.logging.Logger2

/**
 * Login status provider for the AuthManager which just checks the
 * authState stored by it. This does not make any attempt to verify
 * these credentials against the server.
 */
class AuthManagerLoginStatus(private val authManager: AuthManager) : LoginStatus {

  init {
    Logger2.isGrittyApp()
  }

  /**
   * No stored state yields null, which is not equal to true, so it counts as logged out.
   */
  override fun isLoggedIn(): Boolean = authManager.getAuthState()?.isAuthorized == true
}
