/*
 * Fills in the create-account form and checks the two kinds of errors it can show. The first test
 * covers the form's own checks: an empty first name, an invalid email, a short password and an
 * unticked waiver, with the form staying open. The second covers a field error the server returns
 * for an email that is already taken. After each test it tries a sign-in on the server to confirm
 * whether an account was created or left as it was.
 */
package com.caldano.gritty

import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import com.caldano.gritty.ui.util.marianaviews.MarianaTextInputLayout
import com.caldano.sofit305.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The create-account form's rules: its own checks, and the server's field errors (422). */
@RunWith(RobolectricTestRunner::class)
class CreateAccountFormTest {

    /**
     * Null when the layout shows no error, so assertNull checks that a field passed or was
     * cleared.
     */
    private fun android.app.Activity.error(id: Int) = findViewById<MarianaTextInputLayout>(id)!!.error?.toString()

    /**
     * Tries the server's authorize page at port 8086 with these credentials; a non-null page
     * result counts as signed in.
     */
    private fun signsIn(email: String, password: String) =
        AppRun.signInPage(Uri.parse("http://localhost:8086/oauth/authorize?response_type=code&redirect_uri=x:/cb"), email, password) != null

    @Test
    fun emptyNameBadEmailShortPasswordAndUntickedWaiverShowTheirErrors() {
        AppRun.fresh()
        // Only the form is needed; the Welcome controller that opened it is dropped.
        val (_, form) = openCreateAccount()
        form.field(R.id.lastNameField, "Reyes")
        form.field(R.id.emailField, "lucia@example")
        form.field(R.id.passwordField, "short")
        form.findViewById<View>(R.id.signupButton)!!.performClick()
        // The form's errors all appear on one submit, so waiting for the first name's error is
        // enough.
        AppRun.waitFor("the form's errors") { form.error(R.id.firstNameLayout) != null }
        assertEquals("Empty First Name", form.error(R.id.firstNameLayout))
        assertNull(form.error(R.id.lastNameLayout))
        assertEquals("Invalid Email", form.error(R.id.emailLayout))
        assertEquals("Password must be at least 8 characters", form.error(R.id.passwordLayout))
        // The unticked waiver is reported by a snackbar rather than a field error.
        AppRun.waitFor("the waiver's snackbar") { "Waiver is disabled" in AppRun.texts(form) }
        // typing in a field clears its error; nothing went to the server
        form.field(R.id.firstNameField, "Lucia")
        assertNull(form.error(R.id.firstNameLayout))
        // The form stays open because nothing was accepted.
        assertFalse(form.isFinishing)
        // The short password never reached the server, so it signs nobody in.
        assertFalse(signsIn("lucia@example", "short"))
    }

    @Test
    fun anEmailTheServerHasShowsItsFieldError() {
        AppRun.fresh()
        val (_, form) = openCreateAccount()
        form.field(R.id.firstNameField, "Maria")
        form.field(R.id.lastNameField, "Again")
        form.field(R.id.emailField, "maria@sofit305.example")
        form.field(R.id.passwordField, "another-password")
        // The waiver is ticked directly, so only the server can reject this submit.
        form.findViewById<CompoundButton>(R.id.waiverSwitch)!!.isChecked = true
        form.findViewById<View>(R.id.signupButton)!!.performClick()
        // The error arrives from the server's reply, so the test waits for it.
        AppRun.waitFor("the server's field error") { form.error(R.id.emailLayout) != null }
        assertEquals("An account with this email already exists.", form.error(R.id.emailLayout))
        assertFalse(form.isFinishing)
        // the server kept the member it had, password unchanged
        assertTrue(signsIn("maria@sofit305.example", "sweat2024"))
        // The rejected submit did not overwrite the stored member's password.
        assertFalse(signsIn("maria@sofit305.example", "another-password"))
    }
}
