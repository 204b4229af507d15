/*
 * Fills the text views and the picture from the FBNewsBean under the "news" extra, then hands it
 * to SpUtils.saveNews.
 */
package com.dravitro.hang.activity

import android.widget.TextView
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Shows the "news" item and records it in the browse history.
 */
class NewsDetailActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_news_detail

    override fun initView() {
        setTitleBar("资讯详情")
        // Without a news item it returns before saving, so only screens that had an item are
        // recorded.
        val news = intent.extras?.getSerializable("news") as FBNewsBean? ?: return
        findViewById<TextView>(R.id.tv_title).text = news.title
        findViewById<TextView>(R.id.tv_author).text = news.author
        findViewById<TextView>(R.id.tv_time).text = news.time
        findViewById<TextView>(R.id.tv_content).text = news.content
        GlideUtils.intoNormal(this, news.picture, findViewById(R.id.iv_pic))
        // Runs on every opening, so viewing the same item again calls saveNews again.
        SpUtils.saveNews(this, news)
    }
}
