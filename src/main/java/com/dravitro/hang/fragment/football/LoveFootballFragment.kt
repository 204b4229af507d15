/*
 * Fetches one network response and spreads it over a text header and three lists: news and
 * champions in horizontal strips, and files in a vertical list. initAdapter connects each
 * RecyclerView to its adapter and layout manager and sets where each item click leads. initData
 * starts a refresh whose listener is the only caller of getData. getData fills every view from the
 * response and ends the refresh on both success and failure.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBLoveBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.ChampionActivity
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.PdfActivity
import com.dravitro.hang.adapter.FileAdapter
import com.dravitro.hang.adapter.HomeChampionAdapter
import com.dravitro.hang.adapter.HomeNewsGameAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class LoveFootballFragment : BaseFragment() {

    /**
     * This adapter receives the whole zixun list with no split, so ten items all go into the
     * horizontal strip.
     */
    private val newsAdapter by lazy { HomeNewsGameAdapter() }
    private val championAdapter by lazy { HomeChampionAdapter() }
    /**
     * Backs the vertical rv_file list, which is filled from xiazai.
     */
    private val fileAdapter by lazy { FileAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_love_football
    override fun initView() {}

    override fun initAdapter() {
        view!!.findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_champion).adapter = championAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_champion).layoutManager = LinearLayoutManager(mActivity,
            LinearLayoutManager.HORIZONTAL,false)
        view!!.findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_file).layoutManager = LinearLayoutManager(mActivity)

        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("news",newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle, true)}
        // A file item is sent to the PDF screen under the key "pdf", which is separate from the
        // key the news listener uses.
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("pdf",fileAdapter.getItem(position))
            gotoActivity(PdfActivity::class.java,bundle, true)}
        // A champion click opens ChampionActivity without a bundle, so the tapped position is not
        // passed and every item opens the same screen.
        championAdapter.setOnItemClickListener { adapter, view, position ->
            gotoActivity(ChampionActivity::class.java)}
    }

    override fun initData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        // The automatic first load and each pull-to-refresh both reach getData only through this
        // listener.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { getData() }
    }

    private fun getData() {
        RetrofitUtil.getInstance().Api()
            .fbLove
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBLoveBean>() {

                override fun onRequestSuccess(mData: FBLoveBean) {
                    // ll_content is made visible only after a successful response, so a failed
                    // first load leaves it as the layout set it.
                    view!!.findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                    // jianjie must have at least one entry; indexing [0] on an empty list throws.
                    view!!.findViewById<TextView>(R.id.tv_name).text = mData.data.jianjie[0].title
                    view!!.findViewById<TextView>(R.id.tv_detail).text = mData.data.jianjie[0].content
                    // Each list is filled from its own field of the response: zixun for news,
                    // lijie for champions and xiazai for files.
                    newsAdapter.setList(mData.data.zixun)
                    championAdapter.setList(mData.data.lijie)
                    fileAdapter.setList(mData.data.xiazai)

                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                }

                override fun onRequestError(mError: ExceptBean) {
                    // The refresh is finished before the toast, so the spinner stops even when the
                    // request fails. The three lists keep what the last successful load put in
                    // them.
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                    showToast(mError.errorMsg)
                }

            })
    }

    // Disposes the subscription when the fragment's view is destroyed
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))
}
