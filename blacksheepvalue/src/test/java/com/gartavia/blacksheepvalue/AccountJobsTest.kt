/*
 * Drives the account screens under Robolectric against ServerScreenTest's server, and checks each
 * outcome on screen (toasts, field errors, the next started activity) and in the server's store
 * (otps, users, contacts). Most tests begin with signUp and then read the returned user for its
 * email, id or password. Later assertions read that same user object, so they see what the server
 * changed, as the password test's wait shows. Screens are opened with open, often given the intent
 * the previous screen started, so each test follows the path a viewer's taps take.
 */
package com.gartavia.blacksheepvalue

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.gartavia.blacksheepvalue.aboutus.ContactUsActivity
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.forgotpassword.views.ForgotPasswordActivity
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.settings.view.SettingsActivity
import com.gartavia.blacksheepvalue.Screens.lastToast
import com.gartavia.blacksheepvalue.Screens.waitFor
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-up, forgot password, profile, settings, menu, feedback and contact, against the stand-in server. */
class AccountJobsTest : ServerScreenTest() {

    /**
     * The expected list shows that sign-up stores country, state and city as ids (101, 1, 1)
     * rather than names. Afterwards AppController's preferences hold logged_in and the server's
     * user id, so the viewer ends up signed in.
     */
    @Test fun signUpWithCountryStateCityAndOtpThenTheMainScreen() {
        val user = signUp("Asha Rao", "asha@example.com", "9812345670")
        assertEquals(listOf("Asha Rao", "9812345670", "101", "1", "1"), listOf(user.name, user.phone, user.country, user.state, user.city))
        assertTrue(AppController.getBooleanPreference("logged_in", false))
        assertEquals(user.id, AppController.getIntegerPreferences("user_id", 0))
    }

    @Test fun signUpWithATakenEmailIsRefused() {
        signUp(email = "taken@example.com")
        // A second sign-up with the email already used goes as far as the OTP screen. The server's
        // refusal must stop it there: no OTP is stored for the new phone and nothing further is
        // started.
        val otp = open(OtpActivity::class.java, next(signUpForm("Someone Else", "taken@example.com", "9700000001")))
        waitFor("the server's answer") { lastToast() == "The email has already been taken." }
        assertNull(store.otps["9700000001"])
        assertNull(shadowOf(otp).nextStartedActivity)
    }

    /**
     * Both answers of the reset form are tested on one screen. An unknown email gets the refusal
     * toast and leaves the form open to try again. The signed-up email gets the reset toast and
     * finishes the screen.
     */
    @Test fun forgotPasswordFromLogin() {
        val email = signUp().email
        val login = open(LoginActivity::class.java)
        tap(login.forgotPassword)
        val forgot = open(ForgotPasswordActivity::class.java, next(login))
        forgot.emailId.setText("nobody@example.com")
        tap(forgot.findViewById(R.id.button_reset_password))
        waitFor("the refusal") { lastToast() == "We can't find a user with that e-mail address." }
        forgot.emailId.setText(email)
        tap(forgot.findViewById(R.id.button_reset_password))
        waitFor("the reset link") { lastToast() == "We have e-mailed your password reset link!" }
        assertTrue(forgot.isFinishing)
    }

    /**
     * A malformed email sets the field's error to valid_email_id and starts no OTP screen. On the
     * reset form an empty field gets the email_id string instead, and "ravi@" counts as malformed.
     */
    @Test fun formsRefuseAnEmptyOrBadEmail() {
        val signUp = signUpForm("Ravi", "ravi-at-example", "9811111111")
        assertEquals(signUp.getString(R.string.valid_email_id), signUp.etEmailId.error)
        assertNull(shadowOf(signUp).nextStartedActivity)
        val forgot = open(ForgotPasswordActivity::class.java)
        tap(forgot.findViewById(R.id.button_reset_password))
        assertEquals(forgot.getString(R.string.email_id), forgot.emailId.error)
        forgot.emailId.setText("ravi@")
        tap(forgot.findViewById(R.id.button_reset_password))
        assertEquals(forgot.getString(R.string.valid_email_id), forgot.emailId.error)
    }

    /**
     * The first submit with "ravi@" only sets the field error. The wait then finds the message in
     * the server's contacts by its email and text.
     */
    @Test fun contactUsRefusesABadEmailThenSendsTheMessage() {
        val contact = open(ContactUsActivity::class.java)
        val email = contact.findViewById<EditText>(R.id.edit_email)
        contact.findViewById<EditText>(R.id.edit_username).setText("Ravi Kumar")
        email.setText("ravi@")
        contact.findViewById<EditText>(R.id.edit_mobile_no).setText("9811111111")
        contact.findViewById<EditText>(R.id.comment_edit_text).setText("The app is lovely.")
        tap(contact.findViewById(R.id.button_submit))
        assertEquals(contact.getString(R.string.valid_email_id), email.error)
        email.setText("ravi@example.com")
        tap(contact.findViewById(R.id.button_submit))
        waitFor("the message") { store.contacts.any { it["email"] == "ravi@example.com" && it["message"] == "The app is lovely." } }
    }

    /**
     * secret12 is typed as the signed-up user's current password. A confirmation that differs sets
     * the match_password error. Once it matches, the wait polls the user object until the server
     * has stored the new password.
     */
    @Test fun settingsChangePasswordRefusesAMismatchThenChangesIt() {
        val user = signUp()
        val settings = open(SettingsActivity::class.java)
        tap(settings.findViewById(R.id.change_password_parent))
        settings.findViewById<EditText>(R.id.edt_current_password).setText("secret12")
        settings.findViewById<EditText>(R.id.edt_new_password).setText("newpass1")
        val confirm = settings.findViewById<EditText>(R.id.edt_confirm_password)
        confirm.setText("newpass2")
        tap(settings.findViewById(R.id.live_button))
        assertEquals(settings.getString(R.string.match_password), confirm.error)
        confirm.setText("newpass1")
        tap(settings.findViewById(R.id.live_button))
        waitFor("the new password") { user.password == "newpass1" }
    }

    @Test fun deleteAccountFromTheMenuRemovesTheViewerAndSignsOut() {
        val user = signUp()
        val main = open(MainActivity::class.java)
        Screens.toHomePage(main)
        Screens.openTab(main, "Menu")
        val delete = row(main.findViewById(R.id.menu_recycler), "Delete Account")
        // In the dark theme (the default) the row's text is light: what is drawn behind it must be dark enough to read it on.
        val ink = delete.findViewById<TextView>(R.id.tv_title).currentTextColor
        // Walks up from the row through its parents to the first one with a solid ColorDrawable
        // background, which is the colour that shows behind the text.
        val behind = generateSequence<View>(delete) { it.parent as? View }.firstNotNullOf { it.background as? ColorDrawable }.color
        // The ink is composited over the background first, so a translucent text colour counts as
        // drawn. 4.5:1 is the WCAG contrast minimum for normal text, and the message prints both
        // colours as 8-digit ARGB hex.
        assertTrue("text %08x on %08x".format(ink, behind), ColorUtils.calculateContrast(ColorUtils.compositeColors(ink, behind), behind) >= 4.5)
        tap(delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog must open the login screen, remove the user from the server's
        // store and clear logged_in.
        assertEquals(LoginActivity::class.java.name, next(main).component!!.className)
        assertTrue(user.id !in store.users)
        assertFalse(AppController.getBooleanPreference("logged_in", false))
    }
}
