/*
 * Shows a football page built from a single network response: a title and description, a sideways
 * news strip and a vertical list of downloadable files. getData runs only from the refresh
 * layout's listener and subscribes to the fbPeople request, which is bound to the view lifecycle
 * through bindAutoDispose. On success it fills the text views and hands zixun to the news adapter
 * and xiazai to the file adapter. Either outcome ends the refresh, and an error also appears as a
 * toast. Tapping a news item opens NewsDetailActivity, and tapping a file opens PdfActivity.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBPeopleBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.PdfActivity
import com.dravitro.hang.adapter.FileAdapter
import com.dravitro.hang.adapter.HomeNewsGameAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class PeopleFootballFragment: BaseFragment() {
    /**
     * Both adapters are created once per fragment, and each successful refresh swaps in complete
     * new lists through setList.
     */
    private val newsAdapter = HomeNewsGameAdapter()
    private val fileAdapter = FileAdapter()

    override fun getLayoutId(): Int =R.layout.fragment_people_football

    override fun initView() {
    }

    override fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        // News scrolls horizontally and is not reversed, while files use the default vertical
        // layout.
        requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_file).layoutManager = LinearLayoutManager(mActivity)
        newsAdapter.setOnItemClickListener { _, view, position ->
            val bundle = Bundle()
            // NewsDetailActivity reads it under the key "news".
            bundle.putSerializable("news",newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle,true)
        }
        // The item comes from the adapter's current data at the tapped position, so it matches
        // what the last successful response listed.
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // File items go to PdfActivity under the key "pdf".
            bundle.putSerializable("pdf",fileAdapter.getItem(position))
            gotoActivity(PdfActivity::class.java,bundle,true)
        }
    }

    override fun initData() {
        // autoRefresh starts the layout's refresh, and loading happens only in the listener
        // registered on the next line.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            getData()
        }
    }

    private fun getData(){
        RetrofitUtil.getInstance().Api().fbPeople.compose(RxThreadUtil.rxObservableSchedulerHelper()).`as`(bindAutoDispose()).subscribe(object : RequestSubscribe<FBPeopleBean>(){
            // The content block is revealed only on success. The title and text come from jianjie
            // index 0, so the response needs at least one entry there.
            override fun onRequestSuccess(t: FBPeopleBean) {
                requireView().findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = t.data.jianjie[0].title
                requireView().findViewById<TextView>(R.id.tv_detail).text = t.data.jianjie[0].content
                newsAdapter.setList(t.data.zixun)
                fileAdapter.setList(t.data.xiazai)
                // The refresh indicator stops only after both text views and both lists have been
                // updated.
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()

            }

            // A failed request leaves earlier content in place, stops the refresh and shows
            // errorMsg in a toast.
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
