/*
 * Works Maria's Personal Information screen from the account tab. It checks each stored field,
 * then edits name, phone, home location, country-specific address rows and birth date, saves, and
 * reads the member row on the server. It checks that the server's validation errors land on each
 * faulted field, and that the country picker comes back when the activity is recreated. Address
 * rows sit in a RecyclerView that changes with the country, so addressRow finds them by hint. One
 * test changes both the JVM and the Joda default time zone, so @After restores both and reseeds
 * the server.
 */
package com.caldano.gritty

import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.caldano.gritty.AccountScreens.dialog
import com.caldano.gritty.AccountScreens.open
import com.caldano.gritty.AppRun.tap
import com.caldano.gritty.AppRun.texts
import com.caldano.gritty.AccountScreens.window
import com.caldano.gritty.about.PersonalInformationFragment
import com.caldano.gritty.locationselect.CountryDialog
import com.caldano.gritty.locationselect.LocationSelectDialogFragment
import com.caldano.sofit305.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PersonalInformationTest {
    /**
     * JUnit builds a new instance per test, so this holds the zone that was the default before the
     * test changed it.
     */
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @After
    fun zoneBack() {
        // Both defaults are put back because the first test sets both.
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
        // the next test class finds the server as seeded
        AppRun.fresh()
    }

    @Test
    fun showsEditsAndSavesTheMembersInformation() {
        // a member east of UTC, where a date read as local midnight would move a day back
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        // Joda keeps its own default zone, separate from TimeZone, so dates read through Joda
        // would stay in the old zone unless it is set too.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Tokyo"))
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.textPersonalInformation, PersonalInformationFragment::class.java).requireView()
        AppRun.waitFor("the address rows") { texts(screen).contains("1200 Brickell Bay Dr") }
        // "4/12/90" is the birth date shown in the short M/d/yy form.
        assertTrue(texts(screen).containsAll(listOf("Maria", "Lopez", "maria@sofit305.example", "(305) 555-0188", "4/12/90",
            "Brickell", "United States", "1200 Brickell Bay Dr", "Apt 1804", "Miami", "FL", "33131", "Luis Lopez")))

        screen.findViewById<EditText>(R.id.firstNameField)!!.setText("Mariana")
        screen.findViewById<EditText>(R.id.phoneNumberField)!!.setText("(305) 555-0100")
        // home location: Wynwood, from the studio picker
        screen.findViewById<EditText>(R.id.homeLocationSelector)!!.performClick()
        val studios = window(dialog(account, LocationSelectDialogFragment::class.java).requireDialog())
        AppRun.waitFor("the regions") { texts(studios).contains("Miami") }
        // Miami is tapped only when Wynwood isn't already listed, so this works whether the picker
        // opens on the regions or on Miami's studios.
        if (!texts(studios).contains("Wynwood")) tap(studios, "Miami")
        AppRun.waitFor("Miami's studios") { texts(studios).contains("Wynwood") }
        tap(studios, "Wynwood")
        // OK is pressed only once a RadioButton shows checked, so the choice has registered.
        AppRun.waitFor("Wynwood checked") { texts(studios).isNotEmpty() && AppRun.find(studios) { it is android.widget.RadioButton && it.isChecked } != null }
        AppRun.touch(AppRun.textView(studios, "OK")!!)
        AppRun.waitFor("Wynwood chosen") { screen.findViewById<EditText>(R.id.homeLocationSelector)!!.text.toString() == "Wynwood" }
        // country: Canada, whose address rows come in its own format
        screen.findViewById<EditText>(R.id.countrySelector)!!.performClick()
        val countries = window(dialog(account, CountryDialog::class.java).requireDialog())
        AppRun.waitFor("the countries") { texts(countries).contains("Canada (CA)") }
        tap(countries, "Canada (CA)")
        AppRun.touch(AppRun.textView(countries, "OK")!!)
        // The Province row proves the rows were rebuilt in Canada's format; the US rows have "ZIP
        // code" in its place.
        AppRun.waitFor("Canada's address rows") { texts(screen).contains("Canada") && addressRow(screen, "Province") != null }
        addressRow(screen, "Address")!!.setText("88 Queen St W")
        addressRow(screen, "City")!!.setText("Toronto")
        addressRow(screen, "Province")!!.setText("ON")
        addressRow(screen, "Postal code")!!.setText("M5H 2N2")
        // birth date: picked as 5 March 1992
        screen.findViewById<EditText>(R.id.birthDateField)!!.performClick()
        val picker = dialog(account, MaterialDatePicker::class.java)
        val pickerWindow = window(picker.requireDialog())
        (AppRun.find(pickerWindow) { it is EditText } as EditText).setText("03/05/1992")
        // The confirm button's id comes from the Material library's R, not the app's.
        pickerWindow.findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        AppRun.waitFor("the picked date") { screen.findViewById<EditText>(R.id.birthDateField)!!.text.toString() == "3/5/92" }

        screen.findViewById<android.view.View>(R.id.saveInfoButton)!!.performClick()
        AccountScreens.snackbar(account, "Your information has been updated.")
        val maria = AppRun.table(server, "members")["101"]!!
        assertEquals("Mariana", maria["first_name"].asString)
        assertEquals("(305) 555-0100", maria["phone_number"].asString)
        // Home location id "2" is Wynwood.
        assertEquals("2", maria["home_location"].asJsonObject["id"].asString)
        // The stored date keeps 5 March despite the Tokyo zone.
        assertEquals("1992-03-05", maria["birth_date"].asString)
        // Each address row maps to its own member field, with the country saved as its code "CA".
        assertEquals(listOf("CA", "88 Queen St W", "Toronto", "ON", "M5H 2N2"),
            listOf("country", "address_line_one", "city", "state_province", "postal_code").map { maria[it].asString })
    }

    @Test
    fun invalidInputShowsTheServersErrorOnEachField() {
        val server = AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.textPersonalInformation, PersonalInformationFragment::class.java).requireView()
        AppRun.waitFor("the form") { texts(screen).contains("1200 Brickell Bay Dr") }
        screen.findViewById<EditText>(R.id.emailField)!!.setText("maria@")
        screen.findViewById<EditText>(R.id.phoneNumberField)!!.setText("call me")
        screen.findViewById<EditText>(R.id.ecEmailField)!!.setText("luis")
        // "3313" has one digit too few for a US ZIP code, and the email, phone and emergency email
        // values are each malformed.
        addressRow(screen, "ZIP code")!!.setText("3313")
        screen.findViewById<android.view.View>(R.id.saveInfoButton)!!.performClick()
        AccountScreens.snackbar(account, "Please correct the errors in the form.")
        // The address row's error sits on its EditText, a CharSequence, hence toString; the other
        // errors sit on their TextInputLayouts.
        assertEquals("Enter a valid ZIP code.", addressRow(screen, "ZIP code")!!.error?.toString())
        assertEquals("Enter a valid email address.", screen.findViewById<TextInputLayout>(R.id.emailForm)!!.error)
        assertEquals("Enter a valid phone number.", screen.findViewById<TextInputLayout>(R.id.phoneNumberForm)!!.error)
        assertEquals("Enter a valid email address.", screen.findViewById<TextInputLayout>(R.id.ecEmailForm)!!.error)
        // fields the server did not fault show no error, and the server kept the member as they were
        assertEquals(null, screen.findViewById<EditText>(R.id.firstNameField)!!.error)
        assertEquals(null, screen.findViewById<TextInputLayout>(R.id.birthDateForm)!!.error)
        // The rejected save left the server row unchanged: it still holds the seeded email, phone
        // and ZIP.
        val maria = AppRun.table(server, "members")["101"]!!
        assertEquals(listOf("maria@sofit305.example", "(305) 555-0188", "33131"),
            listOf("email", "phone_number", "postal_code").map { maria[it].asString })
    }

    @Test
    fun theCountryPickerComesBackWhenTheScreenIsRecreated() {
        AppRun.fresh()
        val account = AccountScreens.accountTab("maria@sofit305.example", "sweat2024")
        val screen = open(account, R.id.textPersonalInformation, PersonalInformationFragment::class.java).requireView()
        AppRun.waitFor("the form") { texts(screen).contains("1200 Brickell Bay Dr") }
        screen.findViewById<EditText>(R.id.countrySelector)!!.performClick()
        // This makes sure the picker is showing before the state is saved.
        dialog(account, CountryDialog::class.java)
        // the system recreates the screen (a rotation, say) with the picker up: the picker loads its countries again
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(account, it) }
        // A new activity of the same class and intent is built from the saved state, and the
        // picker is recreated from that state.
        val again = Robolectric.buildActivity(account.javaClass, account.intent).setup(state).get()
        val countries = window(dialog(again, CountryDialog::class.java).requireDialog())
        AppRun.waitFor("the countries") { texts(countries).contains("Canada (CA)") }
    }

    /** The address row whose label (hint) is [label]. */
    private fun addressRow(screen: android.view.View, label: String): EditText? {
        // Only children that are laid out are searched, so a row that is not on screen returns
        // null; the Canada test relies on this null while waiting for the Province row.
        val rows = screen.findViewById<RecyclerView>(R.id.componentView)!!
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextInputLayout>(R.id.international_address_line_layout)?.hint == label }
            ?.findViewById(R.id.international_address_line)
    }
}
