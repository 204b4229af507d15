/*
 * Drives the football section end to end: tab opens AllFootballActivity on one pager page and
 * waits for that page's fragment to show its content. Each test then checks list sizes, row texts
 * and the intents that clicks start. Some tests replace the server answers with serve to set list
 * sizes or to cause errors. Lists are laid out by hand before rows are read or clicked, because a
 * RecyclerView creates its child views only in a layout pass.
 */
package com.dravitro.hang

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dravitro.hang.activity.AllFootballActivity
import com.dravitro.hang.activity.ChampionActivity
import com.dravitro.hang.activity.GonggaoDetailActivity
import com.dravitro.hang.activity.PdfActivity
import com.dravitro.hang.activity.SearchActivity
import com.dravitro.hang.activity.VideoPlayActivity
import com.scrb.baselib.util.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.dravitro.hang.fragment.football.LoveFootballFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FootballTest : AppTest() {

    /**
     * Each call starts a new activity with the page index in the "pos" extra and checks that the
     * pager opened that page. It takes the first resumed fragment, so it relies on only the shown
     * page being resumed, and it counts the page as loaded once ll_content is visible.
     */
    private fun tab(pos: Int): Pair<AllFootballActivity, View> {
        val activity = start(AllFootballActivity::class.java, Bundle().apply { putInt("pos", pos) })
        assertEquals(pos, activity.view<ViewPager>(R.id.viewpager).currentItem)
        lateinit var fragment: Fragment
        until {
            fragment = activity.supportFragmentManager.fragments.first { it.isResumed }
            fragment.requireView().findViewById<View>(R.id.ll_content).visibility == View.VISIBLE
        }
        return activity to fragment.requireView()
    }

    /**
     * The list gets 1080 by 3000 pixels. Only rows that fit that height get views, so getChildAt
     * can run out before itemCount does, while adapter counts stay exact.
     */
    private fun View.list(id: Int): RecyclerView = findViewById<RecyclerView>(id).apply { layout(0, 0, 1080, 3000) }

    private fun View.name() = findViewById<TextView>(R.id.tv_name).text.toString()

    @Test
    fun eachTabLoadsItsSection() {
        // Set before any tab opens, so every row click below runs logged in.
        SpUtils.saveLoginState(true, app)
        val (_, love) = tab(0)
        assertEquals("我爱足球", love.name())
        assertEquals(3, love.list(R.id.rv_news).adapter!!.itemCount)
        love.list(R.id.rv_champion).getChildAt(0).performClick()
        assertEquals(ChampionActivity::class.java.name, started()!!.component!!.className)
        love.list(R.id.rv_file).getChildAt(0).performClick()
        assertEquals(PdfActivity::class.java.name, started()!!.component!!.className)

        val (_, old) = tab(1)
        assertEquals("中老年足球", old.name())
        old.list(R.id.rv_gg).getChildAt(0).performClick()
        val gg = started()!!
        assertEquals(GonggaoDetailActivity::class.java.name, gg.component!!.className)

        val (_, women) = tab(2)
        assertEquals(3, women.list(R.id.rv_news).adapter!!.itemCount)
        assertEquals(2, women.list(R.id.rv_pic).adapter!!.itemCount)
        assertEquals(1, women.list(R.id.rv_file).adapter!!.itemCount)
        women.findViewById<View>(R.id.rl_video).performClick()
        val video = started()!!
        assertEquals(VideoPlayActivity::class.java.name, video.component!!.className)
        assertEquals("女足精彩进球集锦", video.getStringExtra("title"))

        val (_, dream) = tab(3)
        // The default data gives 3 and 1 here. With two items served in
        // sectionsShowFewerThanThreeNews it gives 2 and 0, so the assertions expect the top list
        // to hold at most three and any rest to go to rv_news_two.
        assertEquals(3, dream.list(R.id.rv_news).adapter!!.itemCount)
        assertEquals(1, dream.list(R.id.rv_news_two).adapter!!.itemCount)

        val (_, people) = tab(4)
        assertEquals("人民足球", people.name())
        assertEquals(1, people.list(R.id.rv_file).adapter!!.itemCount)

        val (activity, afc) = tab(5)
        assertEquals("AFC草根足球", afc.name())
        assertEquals(3, afc.list(R.id.rv_news).adapter!!.itemCount)
        assertEquals(2, afc.list(R.id.rv_pic).adapter!!.itemCount)
        activity.view<View>(R.id.iv_back_head).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sectionsShowFewerThanThreeNews() {
        // $intro is a key and value pasted into the object, so fbDream.json becomes
        // {"data":{"jianjie":[one item],"zixun":[two items]}}. fbWomen.json also gets an empty
        // picture list.
        val news = """[{"title":"新闻1"},{"title":"新闻2"}]"""
        val intro = """"jianjie":[{"title":"简介"}]"""
        serve("fbDream.json" to """{"data":{$intro,"zixun":$news}}""",
            "fbWomen.json" to """{"data":{$intro,"zixun":$news,"tupian":[],"shipin":[{"title":"集锦"}],"xiazai":[{"url":"a.pdf"}]}}""")
        val (_, dream) = tab(3)
        assertEquals(2, dream.list(R.id.rv_news).adapter!!.itemCount)
        assertEquals(0, dream.list(R.id.rv_news_two).adapter!!.itemCount)
        val (_, women) = tab(2)
        assertEquals(2, women.list(R.id.rv_news).adapter!!.itemCount)
        assertEquals(1, women.list(R.id.rv_file).adapter!!.itemCount)
        // An empty picture list must still let the refresh return to its idle None state.
        until { women.findViewById<SmartRefreshLayout>(R.id.refresh_view).state == RefreshState.None }
    }

    @Test
    fun aPageLeftMidRequestDropsTheAnswerAndLoadsOnReturn() {
        // Inside answerAfter the page's request is caught mid-refresh. A jump straight to page 5,
        // with false skipping the scroll animation, then moves page 0 out of the pages the pager
        // keeps, so its view is gone, as the null check confirms.
        val (activity, love) = answerAfter {
            val activity = start(AllFootballActivity::class.java, Bundle().apply { putInt("pos", 0) })
            val love = activity.supportFragmentManager.fragments.first { it is LoveFootballFragment }
            until { love.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).state == RefreshState.Refreshing }
            activity.view<ViewPager>(R.id.viewpager).setCurrentItem(5, false)
            assertEquals(null, love.view)
            activity to love
        }
        // Going back builds a new view, which is expected to load on its own.
        activity.view<ViewPager>(R.id.viewpager).setCurrentItem(0, false)
        until { love.view?.findViewById<View>(R.id.ll_content)?.visibility == View.VISIBLE }
    }

    @Test
    fun serverErrorStopsTheRefreshWithAToast() {
        // After serve() with no answers, page 4's load is expected to end in the parse-error
        // toast, with the refresh back at None and ll_content still hidden.
        serve()
        val activity = start(AllFootballActivity::class.java, Bundle().apply { putInt("pos", 4) })
        until { toast() != null }
        assertEquals("数据解析错误", toast())
        val fragment = activity.supportFragmentManager.fragments.first { it.isResumed }.requireView()
        until { fragment.findViewById<SmartRefreshLayout>(R.id.refresh_view).state == RefreshState.None }
        assertEquals(View.GONE, fragment.findViewById<View>(R.id.ll_content).visibility)
    }

    @Test
    fun championsListsPastWinners() {
        val activity = start(ChampionActivity::class.java)
        val list = activity.view<RecyclerView>(R.id.rv_champion)
        until { list.adapter!!.itemCount == 2 }
        list.layout(0, 0, 1080, 2000)
        assertEquals("蓝天队", list.getChildAt(0).findViewById<TextView>(R.id.tv_author).text)
    }

    private fun search(extra: String): SearchActivity =
        start(SearchActivity::class.java, Bundle().apply { putString("search", extra) })

    /**
     * Lays the list out 5000 pixels tall so that each expected row, up to eight, gets a view.
     * Titles come from those views in screen order.
     */
    private fun SearchActivity.titles(): List<String> {
        val list = view<RecyclerView>(R.id.rv_news)
        until { list.adapter!!.itemCount > 0 }
        list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun searchShowsMatchesFirst() {
        val activity = search("女足")
        assertEquals(listOf("女足联赛第三轮战报", "全国青少年足球联赛开幕", "社区足球节周末举行", "校园足球训练营招募"), activity.titles())
        activity.view<TextView>(R.id.tv_text3).performClick()
        assertEquals(View.GONE, activity.view<View>(R.id.ll_search_hot).visibility)
    }

    @Test
    fun searchPadsToEightAndShowsNoResultOnError() {
        // Only items 9 and 10 carry the searched author, and no title contains it, so a match here
        // can only come from the author.
        val items = (1..10).joinToString(",") { """{"title":"新闻$it","author":"${if (it > 8) "足协" else "记者"}"}""" }
        serve("fbPeople.json" to """{"data":{"zixun":[$items]}}""")
        val activity = search("足协")
        // Worked case: the 2 matches come first, then non-matches in their own order fill the list
        // to eight. So items 1 to 6 show, and items 7 and 8 are dropped.
        assertEquals(listOf("新闻9", "新闻10", "新闻1", "新闻2", "新闻3", "新闻4", "新闻5", "新闻6"), activity.titles())
        // A new search after serve() with no answers is expected to show tv_search_null and to
        // hide the result list.
        serve()
        activity.view<TextView>(R.id.tv_search).performClick()
        until { activity.view<View>(R.id.tv_search_null).visibility == View.VISIBLE }
        assertEquals("数据解析错误", toast())
        assertEquals(View.GONE, activity.view<View>(R.id.rv_news).visibility)
    }
}
