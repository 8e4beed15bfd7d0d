package com.caldano.gritty.auth

import android.content.Context
import com.caldano.gritty.util.ConfigPreferences
import com.caldano.gritty.util.EditMode
import com.caldano.gritty.util.edit
import com.caldano.gritty.util.get
import com.caldano.gritty.util.logging.Logger2
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import java.io.IOException
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Manager to interact with the internal store
 */
class AuthManager @Inject constructor(
    private val preferenceHelper: ConfigPreferences,
    private val context: Context
) {

  init {
    Logger2.isGrittyApp()
  }

  private val authStateKey = "auth_state_key"

  /**
   * Lazy, so the preferences file is opened on first use rather than during construction.
   */
  private val preferences by lazy {
    preferenceHelper.openPreferences("AuthPreferences")
  }

  /**
   * Clear the current auth state
   */
  fun clearAuthState()
  {
    // Clear the current AuthState
    preferences.edit(mode = EditMode.COMMIT) { remove(authStateKey) }
  }

  /**
   * Checks to see if the current [AuthState] needs a token refresh and if so, tries to refresh it
   * and reupdate the [AuthState] in the internal store. Waits at most 10 seconds for the refresh.
   *
   * @throws IOException Throws exception if user is not logged in
   */
  @Synchronized
  @Throws(Exception::class)
  fun refreshAuthState() {
    val authState = getAuthState()
    if (authState != null && authState.needsTokenRefresh) {
      // It starts with zero permits, so tryAcquire waits until the callback releases or 10 seconds
      // pass.
      val countDownLatch = Semaphore(0)
      val service = AuthorizationService(context, defaultAppAuthConfiguration)
      authState.performActionWithFreshTokens(service, object : AuthState.AuthStateAction {
        override fun execute(accessToken: String?, idToken: String?, exception: AuthorizationException?) {
          if (accessToken != null) {
            saveAuthState(authState)
          }
          else
          {
            Logger2.logError(exception) { "Token Refresh Failed with accessToken=${accessToken}, idToken=${idToken}" }
          }
          // Released on success and on failure, so the waiting thread is never held for the full
          // timeout.
          countDownLatch.release()
        }
      })
      try {
        // The result is ignored, so a timeout simply falls through to the finally block without
        // saving.
        countDownLatch.tryAcquire(10, TimeUnit.SECONDS)
      } catch (ex: InterruptedException) {
        Thread.currentThread().interrupt()
        Logger2.logError(ex) { "Interrupted while waiting for token refresh" }
      } finally {
        // This runs on every path, including timeout and interrupt.
        service.dispose()
      }
    }
    // Only a missing stored state throws; a failed or timed-out refresh returns normally.
    if (authState == null) {
      val authStateException = IllegalStateException("User is not logged in")
      Logger2.logError(authStateException)
      throw IOException(authStateException)
    }
  }

  /**
   * Get the [AuthState] from the internal store and create [AuthState] from the store value
   */
  fun getAuthState(): AuthState? {
    // Null when nothing is stored, for example after clearAuthState or before the first save.
    val value = preferences.get<String>(authStateKey)
    return if (value != null) {
      AuthState.jsonDeserialize(value)
    } else {
      null
    }
  }

  /**
   * Saves the current [AuthState]
   */
  fun saveAuthState(authState: AuthState){
    preferences.edit(mode = EditMode.COMMIT) {
      putString(authStateKey, authState.jsonSerializeString())
    }
  }

}
