/*
 * Shows a football page built from a single network response: a title and description, a sideways
 * news strip and a vertical list of notices. Data loads only through the refresh layout's
 * listener, which calls getData. getData subscribes to the fbOld request and, on success, fills
 * both text views and both adapters. Success and failure both end the refresh, and a failure is
 * also shown as a toast. Tapping an item in either list opens a detail activity, with that item
 * passed as a Serializable extra.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBOldBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.GonggaoDetailActivity
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.adapter.GongGaoAdapter
import com.dravitro.hang.adapter.HomeNewsGameAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class OldFootballFragment: BaseFragment() {
    /**
     * Both adapters live as long as the fragment instance, and each successful response replaces
     * their whole contents through setList.
     */
    private val newsAdapter = HomeNewsGameAdapter()
    private val gongGaoAdapter = GongGaoAdapter()


    override fun getLayoutId(): Int =R.layout.fragment_old_football

    override fun initView() {

    }

    override fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        // The news strip scrolls horizontally and is not reversed, while the notice list below
        // uses the default vertical layout.
        requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_gg).adapter = gongGaoAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_gg).layoutManager = LinearLayoutManager(mActivity)
        // The click handlers look up the item at the tapped position in the adapter's current
        // data, so they always reflect the latest setList.
        newsAdapter.setOnItemClickListener { _, view, position ->
            val bundle = Bundle()
            // NewsDetailActivity reads it under the key "news".
            bundle.putSerializable("news",newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle,true)
        }
        gongGaoAdapter.setOnItemClickListener { _, view, position ->
            val bundle = Bundle()
            // Notices travel under the key "gg".
            bundle.putSerializable("gg",gongGaoAdapter.getItem(position))
            gotoActivity(GonggaoDetailActivity::class.java,bundle,true)
        }
    }

    override fun initData() {
        // autoRefresh asks the layout to start a refresh, and getData is reached only from the
        // listener set on the next line.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            getData()
        }
    }

    private fun getData(){
        RetrofitUtil.getInstance().Api().fbOld.compose(RxThreadUtil.rxObservableSchedulerHelper()).`as`(bindAutoDispose()).subscribe(object : RequestSubscribe<FBOldBean>(){
            // The content block becomes visible only after a successful response. Only the first
            // jianjie entry is read, so the response must carry at least one.
            override fun onRequestSuccess(t: FBOldBean) {
                requireView().findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = t.data.jianjie[0].title
                requireView().findViewById<TextView>(R.id.tv_detail).text = t.data.jianjie[0].content
                newsAdapter.setList(t.data.zixun)
                gongGaoAdapter.setList(t.data.gonggao)
                // The refresh indicator stops once the views and lists have been filled, and
                // onRequestError stops it as well.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()

            }

            // On failure the views keep whatever the last successful load put in them, and only
            // errorMsg is shown to the user.
            override fun onRequestError(except: ExceptBean) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                showToast(except.errorMsg)
            }
        })
    }

    // Disposes the subscription when the fragment's view is destroyed
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY))

}
