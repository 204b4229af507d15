/*
 * Lists news items read from SpUtils.getNews, reloading them on each pull-to-refresh, and opens
 * NewsDetailActivity for a tapped item.
 */
package com.dravitro.hang.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.adapter.NewsAdapter
import com.dravitro.hang.base.BaseActivity

import kotlinx.android.synthetic.main.activity_browse.*

class BrowseActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_browse

    private val adapter = NewsAdapter()
    override fun initView() {
        setBarTextColorIsDark(true)
        tv_title_head.text = "我的足迹"
        iv_back_head.setOnClickListener { finish() }
    }

    override fun initAdapter() {
        rv_news.adapter = adapter
        rv_news.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            // The tapped item travels to the detail screen as a Serializable under the "news" key.
            bundle.putSerializable("news", adapter.getItem(i))
            gotoActivity(NewsDetailActivity::class.java, bundle)
        }
        // The empty layout shows when the stored list has no items.
        adapter.setEmptyView(R.layout.layout_data_empty)
    }

    override fun initData() {
        refresh_view.autoRefresh()
        refresh_view.setOnRefreshListener {
            getData()
        }
    }

    private fun getData() {
        adapter.setList(SpUtils.getNews(this))
        // The list is replaced in full each time, then the refresh indicator is closed after a
        // 1000 ms delay.
        refresh_view.finishRefresh(1000)
    }

}
