/*
 * Runs SplashActivity as the launcher would and checks where it sends the user: through the
 * first-run agreement dialog to MainActivity, or to the page named by the switch answers.
 * idle(1300) lets the splash wait pass before the dialog is looked for.
 */
package com.dravitro.hang

import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.TextView
import com.dravitro.hang.activity.AgentWebActivity
import com.dravitro.hang.activity.PrivacyActivity
import com.dravitro.hang.activity.SplashActivity
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FirstDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class SplashTest : AppTest() {

    /**
     * Uses the package's launch intent so that the splash starts as it would from the home screen;
     * setup takes it through create, start and resume.
     */
    private fun launch(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    @Test
    fun firstRunAsksForTheAgreementThenOpensMain() {
        val splash = launch()
        idle(1300)
        val dialog = ShadowDialog.getLatestDialog() as FirstDialog
        val text = dialog.findViewById<TextView>(R.id.tv_content)!!.text as Spannable
        // The agreement text carries two clickable spans: the first opens the user agreement page,
        // the second opens PrivacyActivity.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        links[0].onClick(dialog.findViewById(R.id.tv_content)!!)
        assertEquals("用户协议", started()!!.getStringExtra("title"))
        links[1].onClick(dialog.findViewById(R.id.tv_content)!!)
        assertEquals(PrivacyActivity::class.java.name, started()!!.component!!.className)
        dialog.findViewById<TextView>(R.id.tv_agree)!!.performClick()
        assertFalse(SpUtils.getFirst(app))
        until { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun notAgreeClosesAndLaterRunsSkipTheDialog() {
        val splash = launch()
        idle(1300)
        (ShadowDialog.getLatestDialog() as FirstDialog).findViewById<TextView>(R.id.tv_not_agree)!!.performClick()
        // Not agreeing only closes the splash and leaves the first-run flag set.
        assertTrue(splash.isFinishing)
        assertTrue(SpUtils.getFirst(app))
        SpUtils.saveIsFirst(false, app)
        // Clears the dialog from the first launch, so the null check sees only dialogs from the
        // second launch.
        ShadowDialog.reset()
        val again = launch()
        idle(1300)
        assertNull(ShadowDialog.getLatestDialog())
        until { again.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun switchAnswers() {
        SpUtils.saveIsFirst(false, app)
        // Worked cases: switch status 1 closes the splash with nothing started. Status 0 with
        // realSwitch status 1 opens AgentWebActivity on that url. With no server at all, the
        // splash falls back to MainActivity.
        serve("switch.json" to """{"status":1}""")
        val closed = launch()
        until { closed.isFinishing }
        assertNull(started())

        serve("switch.json" to """{"status":0}""", "realSwitch/hang.json" to """{"status":1,"url":"http://127.0.0.1/page"}""")
        val web = launch()
        until { web.isFinishing }
        val intent = started()!!
        assertEquals(AgentWebActivity::class.java.name, intent.component!!.className)
        assertEquals("http://127.0.0.1/page", intent.getStringExtra("url"))

        stopServer()
        val bad = launch()
        until { bad.isFinishing }
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
    }
}
