/*
 * Checks the detail screens and the two lists kept by SpUtils. The browse history fills as news
 * details open, and the download list fills as PDFs arrive, each without duplicates. Tapping a row
 * reopens its item. Items reach each screen as a Serializable extra built by extra().
 */
package com.dravitro.hang

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitro.hang.activity.BrowseActivity
import com.dravitro.hang.activity.DownloadActivity
import com.dravitro.hang.activity.GonggaoDetailActivity
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.PdfActivity
import com.dravitro.hang.activity.WindDetailActivity
import com.scrb.baselib.entity.FBGonggaoBean
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.entity.FBXiazaiBean
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.io.Serializable

class DetailTest : AppTest() {

    private fun extra(key: String, value: Serializable) = Bundle().apply { putSerializable(key, value) }

    /**
     * The content is derived from the title, so 甲 gives 正文甲, and each detail screen can be matched
     * to its item.
     */
    private fun news(title: String) = FBNewsBean().apply { this.title = title; author = "记者"; content = "正文$title" }

    /**
     * Every file shares one title and only the url differs, and SpUtils matches download entries
     * by url.
     */
    private fun pdf(url: String) = FBXiazaiBean().apply { title = "报名表"; this.url = url }

    private fun RecyclerView.shown(): List<String> {
        // A fixed layout makes the RecyclerView create its rows; mapNotNull drops any row that has
        // no tv_title view.
        layout(0, 0, 1080, 3000)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.tv_title)?.text?.toString() }
    }

    @Test
    fun newsDetailShowsTheItemAndBrowseListsItOnce() {
        val browse0 = start(BrowseActivity::class.java)
        idle(1100)
        // With no history yet, the first row's first child reads 暂无数据.
        val empty = browse0.view<RecyclerView>(R.id.rv_news).apply { layout(0, 0, 1080, 3000) }.getChildAt(0) as ViewGroup
        assertEquals("暂无数据", (empty.getChildAt(0) as TextView).text)
        val detail = start(NewsDetailActivity::class.java, extra("news", news("甲")))
        assertEquals("正文甲", detail.view<TextView>(R.id.tv_content).text.toString())
        start(NewsDetailActivity::class.java, extra("news", news("乙")))
        start(NewsDetailActivity::class.java, extra("news", news("甲")))
        // Opening 甲, 乙, 甲 gives [甲], then [乙, 甲]; then 甲 is taken out and put back at the head,
        // giving [甲, 乙].
        assertEquals(listOf("甲", "乙"), SpUtils.getNews(app).map { it.title })
        val list = start(BrowseActivity::class.java).view<RecyclerView>(R.id.rv_news)
        idle(1100)
        assertEquals(listOf("甲", "乙"), list.shown())
        list.getChildAt(1).performClick()
        assertEquals("乙", (started()!!.getSerializableExtra("news") as FBNewsBean).title)
    }

    @Test
    fun noticeDetailShowsTheNotice() {
        val gg = FBGonggaoBean().apply { title = "报名通知"; author = "赛事办公室"; content = "月底前提交名单" }
        val activity = start(GonggaoDetailActivity::class.java, extra("gg", gg))
        assertEquals("月底前提交名单", activity.view<TextView>(R.id.tv_content).text.toString())
        assertEquals("赛事办公室", activity.view<TextView>(R.id.tv_author).text.toString())
    }

    @Test
    fun pdfDownloadsAndDownloadListsItOnce() {
        val url = "http://127.0.0.1:8765/doc.pdf"
        start(PdfActivity::class.java, extra("pdf", pdf(url)))
        // The download finishes in the background, so the test waits until the list holds it. It
        // then expects exactly one file in filesDir/pdf, beginning with the PDF header.
        until { SpUtils.getPdf(app).isNotEmpty() }
        val saved = File(app.filesDir, "pdf").listFiles()!!.single()
        assertTrue(saved.readText().startsWith("%PDF"))
        // Opening the same url again must leave a single entry, since entries are matched by url.
        start(PdfActivity::class.java, extra("pdf", pdf(url)))
        idle(500)
        assertEquals(1, SpUtils.getPdf(app).size)
        val list = start(DownloadActivity::class.java).view<RecyclerView>(R.id.rv_file)
        idle(1100)
        assertEquals(listOf("报名表"), list.shown())
        list.getChildAt(0).performClick()
        assertEquals(url, (started()!!.getSerializableExtra("pdf") as FBXiazaiBean).url)
    }

    @Test
    fun failedDownloadToastsAndIsNotListed() {
        // A url other than the served doc.pdf: the failure must toast and add nothing to the list.
        start(PdfActivity::class.java, extra("pdf", pdf("http://127.0.0.1:8765/none.pdf")))
        until { toast() != null }
        assertEquals("下载失败", toast())
        assertEquals(0, SpUtils.getPdf(app).size)
    }

    @Test
    fun windDetailShowsTheItem() {
        val wind = WindStormBean().apply { title = "大风预警"; content = "沿海有8级大风" }
        val activity = start(WindDetailActivity::class.java, extra("wind", wind))
        assertEquals("大风预警", activity.view<TextView>(R.id.tv_title).text.toString())
        assertEquals("沿海有8级大风", activity.view<TextView>(R.id.tv_content).text.toString())
        // tv_null stays hidden when an item is given.
        assertEquals(View.GONE, activity.view<View>(R.id.tv_null).visibility)
    }
}
