/*
 * Checks single screens outside the tabs: the web page's back key handling, the full-screen video
 * player's lifecycle, the about page and feedback submission. Web and video state are read through
 * Robolectric shadows. Answers that come late are waited for with idle before the toast is read.
 */
package com.dravitro.hang

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.dravitro.hang.activity.AboutActivity
import com.dravitro.hang.activity.AgentWebActivity
import com.dravitro.hang.activity.FeedbackActivity
import com.dravitro.hang.activity.VideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import widget.PlayerView

class ScreenTest : AppTest() {

    @Test
    fun webPageStepsBackThenClosesOnSecondPress() {
        val activity = start(AgentWebActivity::class.java, Bundle().apply { putString("url", "http://127.0.0.1:8765/a") })
        // The WebView is the first child that AgentWeb's go adds to web_view. The shadow's
        // canGoBack flag is set by hand to choose which branch the back key takes.
        val web = activity.view<LinearLayout>(R.id.web_view).getChildAt(0) as WebView
        assertEquals("http://127.0.0.1:8765/a", shadowOf(web).lastLoadedUrl)
        shadowOf(web).setCanGoBack(true)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // While history exists, the back key only steps back, once per press. With none left, the
        // first press warns and the second finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, shadowOf(web).goBackInvocations)
        shadowOf(web).setCanGoBack(false)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出", toast())
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun videoPlaysFullScreenWithItsTitle() {
        val extras = Bundle().apply { putString("url", "http://127.0.0.1:8765/video.mp4"); putString("title", "集锦") }
        // Built with a controller rather than start, so that pause, resume and destroy can be
        // driven and the video state checked after each.
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java,
            android.content.Intent(app, VideoPlayActivity::class.java).putExtras(extras)).setup()
        val activity = controller.get()
        val player = activity.view<PlayerView>(R.id.mPlayer)
        // The player holds the VideoView at child 0 and the title text at child 1.
        val video = shadowOf(player.getChildAt(0) as VideoView)
        assertEquals("集锦", (player.getChildAt(1) as TextView).text.toString())
        assertEquals("http://127.0.0.1:8765/video.mp4", video.videoPath)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.currentVideoState)
        controller.pause()
        assertEquals(org.robolectric.shadows.ShadowVideoView.PAUSE, video.currentVideoState)
        controller.resume()
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, video.currentVideoState)
        // The volume key is expected to be consumed by the activity, which returns true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
        assertEquals(org.robolectric.shadows.ShadowVideoView.STOP, video.currentVideoState)
    }

    @Test
    fun aboutShowsVersionChecksUpdatesAndOpensFeedback() {
        val activity = start(AboutActivity::class.java)
        assertEquals("当前版本v1.0", activity.view<TextView>(R.id.tv_version).text.toString())
        activity.view<View>(R.id.rl_update).performClick()
        // idle(1100) is needed before the toast is read, since the update answer is not immediate.
        idle(1100)
        assertEquals("暂无更新", toast())
        activity.view<View>(R.id.rl_help).performClick()
        assertEquals(FeedbackActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun feedbackNeedsTextThenSucceeds() {
        val activity = start(FeedbackActivity::class.java)
        // An empty submission is refused with a toast. With text, success comes only after the
        // wait and also closes the screen.
        activity.view<View>(R.id.tv_submit).performClick()
        assertEquals("请输入反馈内容", toast())
        activity.view<EditText>(R.id.et_context).setText("希望增加比分直播")
        activity.view<View>(R.id.tv_submit).performClick()
        idle(1100)
        assertEquals("反馈成功", toast())
        assertTrue(activity.isFinishing)
    }
}
