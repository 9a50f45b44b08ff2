/*
 * Tests the Settings and Tutorial screens, which setUp reaches from MainActivity's header. open()
 * waits for both the destination and one of its views. assertOpened checks that a button started a
 * VIEW intent for the expected page. The remaining checks cover features that only toast, and the
 * fallback toast when no app can open a link.
 */
package com.drarizo.rjcrptoalert

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings and Tutorial, reached from MainActivity's header. */
@RunWith(RobolectricTestRunner::class)
class SettingsTutorialTest {
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        StandIn.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = activity.navController
        activity.findViewById<View>(R.id.settingsImageView).performClick()
        // The version view is expected to exist once the settings screen has been created.
        open(R.id.settingsFragment, R.id.appVersionTextView)
    }

    /**
     * Both conditions are needed because the fragment's views appear only after the destination
     * changes.
     */
    private fun open(destination: Int, view: Int) = StandIn.waitFor { nav.currentDestination?.id == destination && activity.findViewById<View>(view) != null }
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun assertOpened(url: String) {
        // Takes the next recorded started intent, so each call checks the intent from the most
        // recent click.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun settingsShowsVersionOpensLinksAndAnnouncesNextVersionFeatures() {
        // Settings and Tutorial are expected to show the same version string.
        assertEquals("Version 1.2.1 Beta", text(R.id.appVersionTextView))
        click(R.id.privacyPolicyButton)
        assertOpened("https://developer-site.example/app/rca/gizliliksiyaseti.html")
        // The theme switch and the add-API button only show a toast.
        click(R.id.themeSwitch)
        assertEquals("Tema dəyişimi növbəti versiyada əlavə ediləcək", ShadowToast.getTextOfLatestToast())
        click(R.id.addApiButton)
        assertEquals("API artırma funksiyası növbəti versiyada əlavə ediləcək", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tutorialShowsVersionAndItsCardsOpenPages() {
        click(R.id.tutorialButton)
        open(R.id.tutorialFragment, R.id.tutorialVersionSubtitle)
        assertEquals("Version 1.2.1 Beta", text(R.id.tutorialVersionSubtitle))
        click(R.id.supportButton)
        assertOpened("https://app-portal.example/app/rca/api/destek.html")
        // With no browser to handle the page, a toast instead of a crash.
        shadowOf(activity.application).checkActivities(true)
        click(R.id.pdfButton)
        assertEquals("Bu linki açmaq üçün uyğun proqram tapılmadı.", ShadowToast.getTextOfLatestToast())
    }
}
