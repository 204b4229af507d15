/*
 * initView wires the search button, the football grid and the more link. initAdapter sets up the
 * hot news list and its clicks. initData fills that list from the fbPeople request. Requests are
 * disposed when the fragment reaches ON_DESTROY, through bindAutoDispose.
 */
package com.dravitro.hang.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scrb.baselib.entity.FBPeopleBean
import com.scrb.baselib.entity.MessageEvent
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.dravitro.hang.R
import com.dravitro.hang.activity.AllFootballActivity
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.activity.SearchActivity
import com.dravitro.hang.adapter.HomeNewsHotAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.EventBus

/**
 * The first tab: search, the six football sections, and the hot news.
 */
class HomeFragment : BaseFragment() {
    /**
     * One adapter lives as long as the fragment: initData fills it and the click listener reads
     * from it.
     */
    private val adapter = HomeNewsHotAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        tv_search.setOnClickListener {
            val bundle = Bundle()
            // The text is read at click time and may be empty.
            bundle.putString("search", et_search.text.toString())
            gotoActivity(SearchActivity::class.java, bundle)
        }
        // The six entries open AllFootballActivity on the tab of the same position.
        for (i in 0 until gl_football.childCount) {
            (gl_football.getChildAt(i) as TextView).setOnClickListener {
                val bundle = Bundle()
                // Each listener keeps its own i, so tapping the third child sends pos 2.
                bundle.putInt("pos", i)
                gotoActivity(AllFootballActivity::class.java, bundle)
            }
        }
        // MessageEvent(2) asks MainActivity, through EventBus, to show the tab with id 2.
        tv_more.setOnClickListener { EventBus.getDefault().post(MessageEvent(2)) }
    }

    override fun initAdapter() {
        rv_hot.adapter = adapter
        rv_hot.layoutManager = LinearLayoutManager(mActivity)
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The "news" key is the one NewsDetailActivity reads.
            bundle.putSerializable("news", adapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java, bundle, true)
        }
    }

    override fun initData() {
        // Kotlin's fbPeople is ApiService.getFbPeople, a GET of fbPeople on the base URL.
        RetrofitUtil.getInstance().Api()
            .fbPeople
            .compose(RxThreadUtil.rxObservableSchedulerHelper<FBPeopleBean>())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBPeopleBean>() {
                override fun onRequestSuccess(response: FBPeopleBean) {
                    // Only the zixun list is shown; setList replaces whatever the adapter held.
                    adapter.setList(response.data.zixun)
                }

                override fun onRequestError(error: ExceptBean) {
                    // errorMsg is already the readable text that RequestSubscribe built from the
                    // failure.
                    showToast(error.errorMsg)
                }
            })
    }

    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}
