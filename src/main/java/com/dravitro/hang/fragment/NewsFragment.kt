/*
 * Loads a news list from the network and splits it: the first item goes into a header card and the
 * rest into the RecyclerView. Tapping either one puts that item, serialized under "news", into a
 * bundle for NewsDetailActivity. A pull-to-refresh runs getData, and each success replaces both
 * the header and the list. fbNewsBean is the state shared between the success callback and the
 * header click listener.
 */
package com.dravitro.hang.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.entity.FBPeopleBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import com.dravitro.hang.activity.NewsDetailActivity
import com.dravitro.hang.adapter.NewsAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.fragment_news.*

class NewsFragment : BaseFragment() {

    // Holds the header item and is replaced on each successful response. It stays null until the
    // first one arrives.
    private var fbNewsBean: FBNewsBean? = null
    private val adapter = NewsAdapter()
    override fun initAdapter() {
        rv_news.adapter = adapter
        rv_news.layoutManager = LinearLayoutManager(mActivity)
        // The lambda's own adapter parameter hides the field, so this.adapter is used to get a
        // typed NewsAdapter item.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("news", this.adapter.getItem(position))
            gotoActivity(NewsDetailActivity::class.java, bundle, true)
        }
        rl_content.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("news", fbNewsBean)
            gotoActivity(NewsDetailActivity::class.java, bundle, true)
        }
    }


    override fun initView() {

    }

    override fun initData() {
        // 触发刷新，模拟一次完整的手动下拉。
        refresh_view.autoRefresh()

        refresh_view.setOnRefreshListener {
            getData()
        }
        refresh_view.setOnLoadMoreListener {
            refresh_view.finishLoadMore(1000)
        }
    }

    private fun getData() {
        // Scheduling comes from the helper, the subscription is tied to the view lifecycle, and
        // RequestSubscribe routes the result to the success or error callback below.
        RetrofitUtil.getInstance().Api()
            .fbPeople
            .compose(RxThreadUtil.rxObservableSchedulerHelper<FBPeopleBean>())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBPeopleBean>() {
                override fun onRequestSuccess(response: FBPeopleBean) {
                    // The content container is made visible only once there is data to fill it.
                    ll_content.visibility = View.VISIBLE
                    // The header item is element 0 of zixun.
                    fbNewsBean = response.data.zixun[0]
                    tv_title.text = fbNewsBean?.title
                    GlideUtils.intoNormal(mActivity, fbNewsBean?.picture, iv_pic)
                    // setList replaces the whole list, so repeated refreshes do not add
                    // duplicates.
                    adapter.setList(response.data.zixun)
                    // the first item is shown in the header card, so it is left out of the list
                    adapter.remove(fbNewsBean!!)
                    refresh_view.finishRefresh()
                }

                override fun onRequestError(error: ExceptBean) {
                    // The refresh is ended on the error path too, so the spinner stops even when
                    // the request fails.
                    refresh_view.finishRefresh()
                    showToast(error.errorMsg)
                }
            })
    }

    // The request is disposed when the fragment's view is destroyed, so callbacks stop touching
    // views after that.
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Because it reads viewLifecycleOwner, this must be called only while the fragment has a
        // view. Binding to the view, not the fragment, also covers a view that is destroyed and
        // then recreated.
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                viewLifecycleOwner,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }
}
