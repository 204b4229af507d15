/*
 * Shows a list of past champions, fetched from the network, in a pull-to-refresh list. The adapter
 * starts empty. Each refresh, whether started by autoRefresh or by the user pulling, calls
 * getData, and the request's result fills the adapter and ends the refresh. The request is tied to
 * the activity's lifecycle, so its callbacks stop once the screen is destroyed.
 */
package com.dravitro.hang.activity

import android.widget.ImageView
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
import com.dravitro.hang.adapter.ChampionAdapter
import com.dravitro.hang.base.BaseActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class ChampionActivity: BaseActivity() {

    private val championAdapter: ChampionAdapter = ChampionAdapter()

    override fun getLayoutID(): Int {
        return R.layout.activity_champion
    }

    override fun initView() {
        setBarTextColorIsDark(true)
        findViewById<TextView>(R.id.tv_title_head).text = "历届冠军"
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener { finish() }
    }

    override fun initAdapter() {
        findViewById<RecyclerView>(R.id.rv_champion).adapter = championAdapter
        findViewById<RecyclerView>(R.id.rv_champion).layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // getData is reached only through the refresh listener, so the first load and every later
        // pull take the same path.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener {
            getData()
        }

    }

    private fun getData(){
        RetrofitUtil.getInstance().Api().fbLove
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBLoveBean>(){
                override fun onRequestSuccess(response: FBLoveBean) {
                    championAdapter.setList(response.data.lijie)
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                }

                // Both outcomes call finishRefresh, so the refresh indicator stops whether the
                // request succeeds or fails.
                override fun onRequestError(e: ExceptBean) {
                    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
                    showToast(e.errorMsg)
                }
            })
    }

    /**
     * AutoDispose disposes the subscription at ON_DESTROY, so a response that arrives after the
     * activity is gone never reaches its views. The type parameter lets one converter serve a
     * stream of any type.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}
