/*
 * initAdapter sets up two horizontal lists, one for news and one for pictures. initData starts a
 * refresh right away and makes every later pull call getData. On success, getData loads fbAFC,
 * shows the content block with the first jianjie entry, and replaces both lists; both outcomes end
 * the refresh animation. Requests are disposed when the fragment's view is destroyed.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBAFCBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.adapter.HomeNewsGameAdapter
import com.dravitro.hang.adapter.PictureTwoAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Shows one intro entry, a horizontal news strip and the pictures, loaded by pull-to-refresh.
 */
class AFCFootballFragment : BaseFragment() {
    private val newsAdapter = HomeNewsGameAdapter()
    private val picAdapter = PictureTwoAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_afc_football

    /**
     * Nothing to set up here; the views are reached through requireView in the later steps.
     */
    override fun initView() {
    }

    override fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        // false keeps the items in normal left-to-right order.
        requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_pic).adapter = picAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_pic).layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        newsAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putSerializable("news", newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java, bundle, true)
        }
    }

    override fun initData() {
        // The first load happens without a pull from the user.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            getData()
        }
    }

    private fun getData() {
        RetrofitUtil.getInstance().Api().fbAFC.compose(RxThreadUtil.rxObservableSchedulerHelper()).`as`(bindAutoDispose()).subscribe(object : RequestSubscribe<FBAFCBean>() {
            override fun onRequestSuccess(t: FBAFCBean) {
                // The block is made visible only here, so after a failed first load it stays as
                // the layout defines it.
                requireView().findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                // Only the first jianjie entry is read, so the list needs at least one element.
                requireView().findViewById<TextView>(R.id.tv_name).text = t.data.jianjie[0].title
                requireView().findViewById<TextView>(R.id.tv_detail).text = t.data.jianjie[0].content
                newsAdapter.setList(t.data.zixun)
                // setList replaces the contents, so repeated refreshes don't pile up duplicates.
                picAdapter.setList(t.data.tupian)
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
            }

            override fun onRequestError(except: ExceptBean) {
                // Ending the refresh on errors too keeps the header from spinning forever.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                showToast(except.errorMsg)
            }
        })
    }

    /**
     * Scoped to viewLifecycleOwner, so callbacks stop with the view and never reach requireView
     * once it is gone.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))
}
