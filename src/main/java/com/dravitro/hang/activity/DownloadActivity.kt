/*
 * Lists the PDF entries kept in local storage and opens the tapped one in PdfActivity. Each
 * refresh reloads the whole list from SpUtils and replaces the adapter's data. The list comes back
 * from a direct call rather than a callback, so the refresh is closed with a fixed delay right
 * after the data is set.
 */
package com.dravitro.hang.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBXiazaiBean
import com.scrb.baselib.util.SpUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.adapter.FileAdapter
import com.dravitro.hang.base.BaseActivity

class DownloadActivity : BaseActivity(){

    private val fileAdapter: FileAdapter = FileAdapter()
    private val files: ArrayList<FBXiazaiBean> = ArrayList()

    override fun getLayoutID(): Int {
        return R.layout.activity_download
    }

    override fun initView() {
        setBarTextColorIsDark(true)
        findViewById<TextView>(R.id.tv_title_head).text = "下载中心"
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener { finish() }
    }

    override fun initAdapter() {

        findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        findViewById<RecyclerView>(R.id.rv_file).layoutManager = LinearLayoutManager(this)
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The item is passed under the key "pdf", and the receiving screen has to read that
            // same key.
            bundle.putSerializable("pdf",fileAdapter.getItem(position))
            gotoActivity(PdfActivity::class.java,bundle)
        }
        // The empty layout shows when the stored list has no entries.
        fileAdapter.setEmptyView(R.layout.layout_data_empty)
    }

    override fun initData() {
        findViewById<SmartRefreshLayout>(R.id.refresh_view).
            autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            getData()
        }


    }

    private fun getData(){
        val list = SpUtils.getPdf(this)
        // setList replaces the adapter's contents, so a repeat refresh adds no duplicate rows.
        fileAdapter.setList(list)
        // The argument keeps the refresh indicator up for 1000 ms more, even though the data is
        // already in place.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh(1000)
    }
}
