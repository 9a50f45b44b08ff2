package com.drarizo.rjcrptoalert

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.card.MaterialCardView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login screen from the launcher against the stand-in login backend (stubs/data/users.csv). */
@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private lateinit var activity: AuthActivity
    /**
     * These five state layouts are expected to be mutually exclusive, so an assertion such as
     * shown() == listOf(x) proves that exactly one is visible.
     */
    private val layouts = listOf(R.id.loginStateLayout, R.id.bannedStateLayout, R.id.noAccountStateLayout, R.id.licenseStateLayout, R.id.successStateLayout)

    @Before
    fun setUp() {
        StandIn.start()
        activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    }

    private fun v(id: Int) = activity.findViewById<View>(id)
    private fun shown() = layouts.filter { v(it).visibility == View.VISIBLE }
    private fun strokeIs(color: Int) = assertEquals(activity.getColor(color), activity.findViewById<MaterialCardView>(R.id.authCard).strokeColor)

    /**
     * When layout is null the helper does not wait, which suits input checks that toast at once
     * without calling the backend.
     */
    private fun login(email: String, password: String, layout: Int? = null) {
        activity.findViewById<EditText>(R.id.emailEditText).setText(email)
        activity.findViewById<EditText>(R.id.passwordEditText).setText(password)
        v(R.id.loginButton).performClick()
        if (layout != null) StandIn.waitFor { shown() == listOf(layout) }
    }

    @Test
    fun refusalsLandInTheirLayoutsAndBackReturnsToTheForm() {
        // Each entry is "email password", then the expected layout, then the expected stroke
        // colour. The banned user with a wrong password is expected on the no-account layout, not
        // the banned one.
        for ((user, layout, color) in listOf(
            Triple("banned@example.com pass123", R.id.bannedStateLayout, R.color.icon_red),
            Triple("nobody@example.com pass123", R.id.noAccountStateLayout, R.color.logo_primary),
            Triple("banned@example.com wrong", R.id.noAccountStateLayout, R.color.logo_primary),
        )) {
            val (email, password) = user.split(" ")
            login(email, password, layout)
            assertEquals(View.VISIBLE, v(R.id.authBackButton).visibility)
            strokeIs(color)
            // From a refusal layout, back is intercepted and returns to the form. It hides the
            // back button and restores the neutral stroke.
            activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(listOf(R.id.loginStateLayout), shown())
            assertEquals(View.GONE, v(R.id.authBackButton).visibility)
            strokeIs(R.color.text_on_dark_secondary)
        }
        // On the form back is not intercepted: it leaves the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyFieldShowsToastAndSendsNothing() {
        // A whitespace-only email counts as empty, so the input is expected to be trimmed before
        // the emptiness check.
        login("  ", "pass123")
        assertEquals("Bütün xanaları doldurun", ShadowToast.getTextOfLatestToast())
        login("banned@example.com", "")
        // Each empty-field attempt adds one toast. The progress bar never appears and the form
        // stays up, which shows no request was made.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(View.GONE, v(R.id.authProgressBar).visibility)
        assertEquals(listOf(R.id.loginStateLayout), shown())
    }

    @Test
    fun licenceButtonOpensActivationWithTheServersCodeOrRegistration() {
        // The activation code is the fourth comma-separated column (index 3) of the expired user's
        // row. The expected URL carries it as its code parameter.
        val code = File(StandIn.dataDir, "users.csv").readLines().first { it.startsWith("expired@") }.split(",")[3]
        for ((email, url) in listOf(
            "expired@example.com" to "https://app-portal.example/app/rca/api/activation.php?code=$code",
            "inactive@example.com" to "https://app-portal.example/app/rca/api/register.php",
        )) {
            // Both the expired and the inactive user land on the licence layout, yet the same
            // button is expected to open different pages.
            login(email, "pass123", R.id.licenseStateLayout)
            strokeIs(R.color.icon_blue)
            v(R.id.getActivationCodeButton).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
            // Here the on-screen back button, rather than the back dispatcher, returns to the
            // form.
            v(R.id.authBackButton).performClick()
            assertEquals(listOf(R.id.loginStateLayout), shown())
        }
    }
}
