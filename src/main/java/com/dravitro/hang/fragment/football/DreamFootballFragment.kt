/*
 * Fetches one network response and spreads it over a text header and two news lists that can be
 * refreshed by pulling down. initAdapter connects the RecyclerViews and click handlers, initData
 * starts a refresh and sends every refresh to getData, and getData fills the views from the
 * response and stops the refresh. bindAutoDispose ties the request to the view lifecycle, so a
 * late response does not reach a destroyed view.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBDreamBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.adapter.HomeNewsGameAdapter
import com.dravitro.hang.adapter.WomenNewsAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class DreamFootballFragment : BaseFragment() {
    /**
     * Adapter for the horizontal strip. It receives at most the first three zixun items of each
     * load.
     */
    private val newsAdapter by lazy { HomeNewsGameAdapter() }
    /**
     * Adapter for the vertical list. It gets the zixun items after the third, so it stays empty
     * when a response has three or fewer.
     */
    private val newsTwoAdapter by lazy { WomenNewsAdapter() }

    override fun initAdapter() {
        view!!.findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_news_two).adapter = newsTwoAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_news_two).layoutManager = LinearLayoutManager(mActivity)

        // Both listeners look up the item by position on their own adapter and open the same
        // detail screen under the same bundle key, so items from either list are passed the same
        // way.
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("news",newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle, true)}
        newsTwoAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("news",newsTwoAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle, true)}
    }

    override fun initData() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        // getData is private and only this listener calls it, so the automatic first load and
        // every later pull both go through it.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { getData() }
    }

    private fun getData() {
        RetrofitUtil.getInstance().Api()
            .fbDream
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBDreamBean>() {

                override fun onRequestSuccess(mData: FBDreamBean) {
                    // ll_content is shown only on success, so a failed load leaves it as the
                    // layout set it.
                    view!!.findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                    // This needs jianjie to have at least one entry; indexing [0] on an empty list
                    // throws.
                    view!!.findViewById<TextView>(R.id.tv_name).text = mData.data.jianjie[0].title
                    view!!.findViewById<TextView>(R.id.tv_detail).text = mData.data.jianjie[0].content
                    // The first three items fill the horizontal strip and the rest fill the
                    // vertical list, so 10 items split 3 and 7; fewer than three all go in the strip.
                    newsAdapter.setList(mData.data.zixun.take(3))
                    newsTwoAdapter.setList(mData.data.zixun.drop(3))

                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                }

                override fun onRequestError(mError: ExceptBean) {
                    // finishRefresh runs on both paths, so the spinner stops whatever the result.
                    // After an error the lists keep the items from the last successful load.
                    view!!.findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                    showToast(mError.errorMsg)
                }

            })
    }

    // Disposes the subscription when the fragment's view is destroyed
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))

    override fun getLayoutId(): Int = R.layout.fragment_dream_football
    override fun initView() {}
}
