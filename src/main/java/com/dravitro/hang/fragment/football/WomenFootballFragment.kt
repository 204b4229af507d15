/*
 * Loads one response from getFBWomen and spreads it across an intro text block, a news list, a
 * horizontal picture strip, a PDF file list and a video tile. initAdapter attaches the three
 * adapters to their RecyclerViews and sets click handlers that open detail, video or PDF screens
 * with a Bundle. initData starts pull-to-refresh, whose listener calls getData. getData fills the
 * views in its success callback and stores the first video entry in fbShipinBean, which the video
 * tile's click handler reads later. The request is tied to the view lifecycle through
 * bindAutoDispose.
 */
package com.dravitro.hang.fragment.football

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBShipinBean
import com.scrb.baselib.entity.FBWomenBean
import com.scrb.baselib.entity.FBXiazaiBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravitro.hang.R
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.PdfActivity
import com.dravitro.hang.activity.VideoPlayActivity
import com.dravitro.hang.adapter.FileAdapter
import com.dravitro.hang.adapter.PictureAdapter
import com.dravitro.hang.adapter.WomenNewsAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class WomenFootballFragment : BaseFragment() {
    private val newsAdapter = WomenNewsAdapter()
    private val picAdapter = PictureAdapter()
    private val fileAdapter = FileAdapter()
    /**
     * Stays null until the first successful load, so tapping the video tile before then passes
     * null url and title.
     */
    private var fbShipinBean: FBShipinBean? = null

    override fun initView() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_women_football

    override fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rv_news).adapter = newsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_pic).adapter = picAdapter
        // Pictures scroll sideways; the news and file lists use the default vertical layout.
        requireView().findViewById<RecyclerView>(R.id.rv_pic).layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.rv_file).adapter = fileAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_file).layoutManager = LinearLayoutManager(mActivity)
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // NewsDetailActivity receives the item under the "news" key.
            bundle.putSerializable("news",newsAdapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java,bundle,true)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener {
            val bundle = Bundle()
            // The safe calls send nulls rather than failing when no data has loaded yet.
            bundle.putString("url",fbShipinBean?.url)
            bundle.putString("title",fbShipinBean?.title)
            gotoActivity(VideoPlayActivity::class.java,bundle)
        }
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("pdf",fileAdapter.getItem(position))
            gotoActivity(PdfActivity::class.java,bundle,true)
        }
        picAdapter.setOnItemClickListener { _, _, _ -> }
    }

    override fun initData() {
        // Data is only fetched through the refresh listener, so this auto refresh loads anything
        // only if it fires after the next line registers that listener.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { getData() }
    }

    private val imgs = arrayListOf<String>()
    private fun getData(){
        RetrofitUtil.getInstance().Api().getFBWomen().compose(
            RxThreadUtil.rxObservableSchedulerHelper()
        ).`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBWomenBean>() {
                override fun onRequestSuccess(response: FBWomenBean) {
                    // The content block is made visible here, on a successful response.
                    requireView().findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                    // Indexing [0] throws if jianjie is empty, before any of the lists below are
                    // filled.
                    requireView().findViewById<TextView>(R.id.tv_name).text = response.data.jianjie[0].title
                    requireView().findViewById<TextView>(R.id.tv_detail).text = response.data.jianjie[0].content
                    // Shows at most the first three news items.
                    newsAdapter.setList(response.data.zixun.take(3))
                    picAdapter.setList(response.data.tupian)
                    val file = response.data.xiazai
                    val list = arrayListOf<FBXiazaiBean>()
                    file.forEach {
                        // This is a case-sensitive substring test anywhere in the url. For
                        // example, "a/b.PDF" is dropped and "pdfs/a.doc" is kept.
                        if(it.url.contains("pdf")){
                            list.add(it)
                        }
                    }
                    fileAdapter.setList(list)
                    // Only the first video entry is kept, and an empty shipin list makes this
                    // throw.
                    fbShipinBean = response.data.shipin[0]
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                    // Clearing first keeps repeated refreshes from piling up entries.
                    imgs.clear()
                    response.data.tupian.forEach {
                        // Takes the first picture of each tupian item, so one item with an empty
                        // picture list throws.
                        imgs.add(it.picture[0])
                    }
                }

                override fun onRequestError(e: ExceptBean) {
                    // On error the spinner stops and the adapters keep whatever the last
                    // successful load gave them.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                    showToast(e.errorMsg)
                }
            })
    }

    /**
     * Ties the subscription to this fragment's view, disposing it when the view is destroyed so
     * callbacks stop arriving.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // viewLifecycleOwner is only available while the fragment has a view, so this must be
        // called after the view is created.
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
        )
    }

}
