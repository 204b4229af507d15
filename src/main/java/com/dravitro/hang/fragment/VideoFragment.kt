/*
 * Shows a list of videos fetched over the network. Tapping an item opens VideoPlayActivity with
 * that item's url and title. A pull-to-refresh runs getData, and the response replaces the
 * adapter's list. Responses are tied to the view lifecycle, and the refresh is ended on both
 * success and failure.
 */
package com.dravitro.hang.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scrb.baselib.entity.FBWomenBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.dravitro.hang.R
import com.dravitro.hang.activity.VideoPlayActivity
import com.dravitro.hang.adapter.VideoAdapter
import com.dravitro.hang.base.BaseFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.fragment_video.*

class VideoFragment : BaseFragment() {
    private val adapter = VideoAdapter()

    override fun initAdapter() {
        rv_video.adapter = adapter
        rv_video.layoutManager = LinearLayoutManager(mActivity)
        // The lambda's adapter parameter hides the field, so this.adapter gives the typed
        // VideoAdapter item.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // Only the url and title strings are passed under these keys, not the whole item.
            bundle.putString("url", this.adapter.getItem(position).url)
            bundle.putString("title", this.adapter.getItem(position).title)
            gotoActivity(VideoPlayActivity::class.java, bundle)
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
        // Same pipeline as the news screen: the helper applies the schedulers, the result is bound
        // to the view lifecycle, and it is split into success and error callbacks.
        RetrofitUtil.getInstance().Api()
            .fbWomen
            .compose(RxThreadUtil.rxObservableSchedulerHelper<FBWomenBean>())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBWomenBean>() {
                override fun onRequestSuccess(response: FBWomenBean) {
                    // setList swaps in the new list rather than appending, so each refresh shows
                    // only the latest response.
                    adapter.setList(response.data.shipin)
                    refresh_view.finishRefresh()
                }

                override fun onRequestError(error: ExceptBean) {
                    // The refresh is finished before the toast, so a failed request still ends the
                    // spinner, and the ExceptBean message is shown to the user.
                    refresh_view.finishRefresh()
                    showToast(error.errorMsg)
                }
            })
    }

    // The subscription ends when the fragment's view is destroyed, so a late response is not
    // delivered afterwards.
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // This reads viewLifecycleOwner, so it is valid only between the view's creation and its
        // destruction.
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                viewLifecycleOwner,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }
}
