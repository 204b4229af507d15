/*
 * Checks the main screen's four tabs by index: home 0, video 1, news 2 and mine 3. Each test
 * starts MainActivity and posts a MessageEvent with the tab index. Tab fragments stay added and
 * are only hidden or shown, so tests find them by type and check isHidden. login writes the saved
 * login state and user, and tests call it midway to compare the same click before and after
 * logging in.
 */
package com.dravitro.hang

import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitro.hang.activity.AllFootballActivity
import com.dravitro.hang.activity.BrowseActivity
import com.dravitro.hang.activity.DownloadActivity
import com.dravitro.hang.activity.EditActivity
import com.dravitro.hang.activity.LoginActivity
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.SearchActivity
import com.dravitro.hang.activity.SettingActivity
import com.dravitro.hang.activity.VideoPlayActivity
import com.dravitro.hang.fragment.HomeFragment
import com.dravitro.hang.fragment.MineFragment
import com.dravitro.hang.fragment.NewsFragment
import com.dravitro.hang.fragment.VideoFragment
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.entity.MessageEvent
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class MainTest : AppTest() {

    /** MainActivity showing the given tab, switched to as the app does, by a MessageEvent. */
    private fun main(tab: Int = 0) = start(MainActivity::class.java).also {
        EventBus.getDefault().post(MessageEvent(tab))
        // idle(10) gives the posted event's tab switch time to run before callers look up
        // fragments.
        idle(10)
    }

    /**
     * Returns the first added fragment of type F; reified lets the is check work at run time. It
     * throws if that tab has not been added yet.
     */
    private inline fun <reified F> MainActivity.fragment(): F = supportFragmentManager.fragments.first { it is F } as F

    /**
     * Saves the logged-in flag and a profile with a nickname and signature.
     * mineShowsAccountAndOpensEachRow calls onResume afterwards so the header reads them.
     */
    private fun login() {
        SpUtils.saveLoginState(true, app)
        SpUtils.saveUserInfo(app, User().apply { nickName = "小明"; signature = "爱踢球" })
    }

    private fun RecyclerView.count() = adapter!!.itemCount

    @Test
    fun tabsShowOneFragmentAndSecondBackExits() {
        val main = main()
        main.view<TextView>(R.id.rb_video).performClick()
        idle(10)
        assertTrue(main.fragment<HomeFragment>().isHidden)
        assertFalse(main.fragment<VideoFragment>().isHidden)
        EventBus.getDefault().post(MessageEvent(3))
        idle(10)
        assertTrue(main.view<android.widget.RadioButton>(R.id.rb_mine).isChecked)
        assertFalse(main.fragment<MineFragment>().isHidden)
        assertTrue(main.fragment<VideoFragment>().isHidden)
        // Two back presses in a row: the first only warns with a toast, and the second, coming
        // straight after, finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出程序", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun homeSearchesOpensSectionsHotNewsAndMore() {
        val main = main()
        val home = main.fragment<HomeFragment>().requireView()
        home.findViewById<EditText>(R.id.et_search).setText("女足")
        home.findViewById<TextView>(R.id.tv_search).performClick()
        val search = started()!!
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("女足", search.getStringExtra("search"))
        val grid = home.findViewById<GridLayout>(R.id.gl_football)
        // Grid children 0 to 5 map one to one onto the pager page index sent as "pos".
        for (i in 0..5) {
            grid.getChildAt(i).performClick()
            assertEquals(i, started()!!.getIntExtra("pos", -1))
        }
        val hot = home.findViewById<RecyclerView>(R.id.rv_hot)
        until { hot.count() == 4 }
        hot.layout(0, 0, 1080, 3000)
        // While logged out, a hot-news tap opens no screen and shows MyDialog instead. After login
        // the next row opens the article, passed whole as a Serializable FBNewsBean.
        hot.getChildAt(0).performClick()
        assertNull(started())
        assertTrue(ShadowDialog.getLatestDialog() is MyDialog)
        login()
        hot.getChildAt(1).performClick()
        val detail = started()!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("社区足球节周末举行", (detail.getSerializableExtra("news") as FBNewsBean).title)
        // More is expected to switch to the news tab, the same way a MessageEvent does.
        home.findViewById<TextView>(R.id.tv_more).performClick()
        idle(10)
        assertTrue(main.view<android.widget.RadioButton>(R.id.rb_news).isChecked)
        assertFalse(main.fragment<NewsFragment>().isHidden)
    }

    @Test
    fun newsTabShowsHeaderCardAndTheRest() {
        val main = main(2)
        val news = main.fragment<NewsFragment>().requireView()
        val list = news.findViewById<RecyclerView>(R.id.rv_news)
        // The first article fills the header card, and the list holds the three after it. Like hot
        // news, the header opens only when logged in.
        until { list.count() == 3 }
        assertEquals("全国青少年足球联赛开幕", news.findViewById<TextView>(R.id.tv_title).text)
        news.findViewById<android.view.View>(R.id.rl_content).performClick()
        assertNull(started())
        login()
        news.findViewById<android.view.View>(R.id.rl_content).performClick()
        assertEquals("全国青少年足球联赛开幕", (started()!!.getSerializableExtra("news") as FBNewsBean).title)
    }

    @Test
    fun newsAndVideoDropAnAnswerThatComesAfterTheirViewIsGone() {
        // Both the video and news fragments are started and caught mid-refresh inside answerAfter.
        // They are then detached in one commitNow transaction, which destroys their views while
        // keeping the fragments, so the answers reach fragments without views.
        val (main, news) = answerAfter {
            val main = main(1).also { it.view<TextView>(R.id.rb_news).performClick(); idle(10) }
            val tabs = listOf(main.fragment<VideoFragment>(), main.fragment<NewsFragment>())
            until { tabs.all { it.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).state == RefreshState.Refreshing } }
            main.supportFragmentManager.beginTransaction().apply { tabs.forEach { detach(it) } }.commitNow()
            main to tabs[1]
        }
        // Reattaching builds a fresh view, which is expected to load its list again.
        main.supportFragmentManager.beginTransaction().attach(news).commitNow()
        until { news.requireView().findViewById<RecyclerView>(R.id.rv_news).count() == 3 }
    }

    @Test
    fun videoTabListsVideosWithArtAndPlaysOne() {
        val main = main(1)
        val list = main.fragment<VideoFragment>().requireView().findViewById<RecyclerView>(R.id.rv_video)
        until { list.count() == 1 }
        // Layout creates the row so that its thumbnail view can be checked for a loaded drawable.
        list.layout(0, 0, 1080, 2000)
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.iv_video).drawable)
        list.getChildAt(0).performClick()
        val play = started()!!
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        assertEquals("女足精彩进球集锦", play.getStringExtra("title"))
        assertTrue(play.getStringExtra("url")!!.endsWith("/video.mp4"))
    }

    @Test
    fun mineShowsAccountAndOpensEachRow() {
        val main = main(3)
        val mine = main.fragment<MineFragment>().requireView()
        assertEquals("点击登录", mine.findViewById<TextView>(R.id.tv_nick_name).text)
        mine.findViewById<android.view.View>(R.id.rl_user).performClick()
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        val rows = mapOf(R.id.rl_edit to EditActivity::class.java, R.id.rl_setting to SettingActivity::class.java,
            R.id.iv_download to DownloadActivity::class.java, R.id.iv_browse to BrowseActivity::class.java,
            R.id.rl_about to com.dravitro.hang.activity.AboutActivity::class.java)
        // Each row, even while logged out, is expected to open its own screen. rl_user differs and
        // opens LoginActivity until login.
        rows.forEach { (id, clz) ->
            mine.findViewById<android.view.View>(id).performClick()
            assertEquals(clz.name, started()!!.component!!.className)
        }
        mine.findViewById<android.view.View>(R.id.rl_privacy).performClick()
        assertEquals("隐私政策", started()!!.getStringExtra("title"))
        login()
        // onResume is called by hand because login() changes saved state without the fragment
        // being resumed again. After it, the header shows the saved nickname and rl_user opens
        // EditActivity.
        main.fragment<MineFragment>().onResume()
        assertEquals("小明", mine.findViewById<TextView>(R.id.tv_nick_name).text)
        mine.findViewById<android.view.View>(R.id.rl_user).performClick()
        assertEquals(EditActivity::class.java.name, started()!!.component!!.className)
    }
}
