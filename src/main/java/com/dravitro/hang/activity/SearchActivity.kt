/*
 * Searches news items by keyword, taking the term from the launching intent, the text box, its
 * search button or one of three preset labels; each route calls search. search shows a loading
 * indicator and fetches the full news list. filterList then filters that list locally by title or
 * author, pads it toward eight entries and hands it to the adapter. The success and error
 * callbacks switch between the results list, the empty-result text and the hot-terms section.
 * Tapping a result opens a detail screen with that item, and the request ends when the activity is
 * destroyed.
 */
package com.dravitro.hang.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.entity.FBPeopleBean
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.dravitro.hang.R
import com.dravitro.hang.adapter.NewsAdapter
import com.dravitro.hang.base.BaseActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.io.Serializable
import java.util.ArrayList

class SearchActivity : BaseActivity() {
    /**
     * One adapter serves the list view, the filtered results and the item click handler, and each
     * search replaces its whole contents.
     */
    private val adapter = NewsAdapter()
    override fun initView() {
        setBarTextColorIsDark(true)
        val bundle = intent.extras
        if (bundle != null) {
            // A term passed in under the "search" key starts a search at once, before any listener
            // is wired.
            val str = bundle.getString("search")!!
            search(str)
        }
        // The keyboard action searches on an Enter key-down event, or on the soft keyboard's search
        // button, which comes with a null event.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, event ->
            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Because && binds tighter than ||, a null event passes, and a real key event
                // passes only for an Enter key-down; other key events return false so the system
                // still handles them.
                if (event == null || KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
                    val s = findViewById<EditText>(R.id.et_search).text.toString()
                    search(s)
                    true
                } else {
                    false
                }
            } else {
                false
            }

        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val s = findViewById<EditText>(R.id.et_search).text.toString()
            search(s)
        }
        // Each preset label searches for exactly the text it currently shows.
        findViewById<TextView>(R.id.tv_text1).setOnClickListener {
            val s = findViewById<TextView>(R.id.tv_text1).text.toString()
            search(s)
        }
        findViewById<TextView>(R.id.tv_text2).setOnClickListener {
            val s = findViewById<TextView>(R.id.tv_text2).text.toString()
            search(s)
        }
        findViewById<TextView>(R.id.tv_text3).setOnClickListener {
            val s = findViewById<TextView>(R.id.tv_text3).text.toString()
            search(s)
        }

        findViewById<RecyclerView>(R.id.rv_news).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // The clicked item is passed whole, as a Serializable under the "news" key, and not by
            // an id.
            bundle.putSerializable("news", adapter.getItem(position) as Serializable)
            gotoActivity(NewsDetailActivity::class.java, bundle)
        }
    }

    /**
     * The loading indicator stays up until the success or error callback in getData hides it.
     */
    private fun search(str: String) {
        showLoading("搜索中")
        getData(str)
    }

    /**
     * Matching is a plain case-sensitive substring test on title or author, so an empty term
     * matches every item.
     */
    private fun filterList(res: List<FBNewsBean>, str: String): List<FBNewsBean> {
        val list = ArrayList<FBNewsBean>()
        if (res.isEmpty()) {
            return list
        }
        for (bean in res) {
            if (bean.title.contains(str) || bean.author.contains(str)) {
                list.add(bean)
            }
        }
        // Pad with leading items from the full list when there are few matches
        if (list.size < 8) {
            // This equals min(8 - matches, res.size), so the loop never reads past the end of res;
            // for example, 3 matches in 20 items adds res[0..4], while 0 matches in 3 items adds
            // all 3.
            val length = if (8 - list.size < res.size) 8 - list.size else res.size
            for (i in 0 until length) {
                list.add(res[i])
            }
        }
        // Padding can add items that already matched, so distinct may leave fewer than eight; with
        // 3 matches where res[1] is one of them, the 8 entries shrink to 7.
        return list.distinct()
    }

    private fun getData(str: String) {
        // Every search downloads the whole list and filters it on the device, and the term is
        // never sent in the request.
        RetrofitUtil.getInstance().Api().fbPeople.compose(
            RxThreadUtil.rxObservableSchedulerHelper<FBPeopleBean>()
        ).`as`(bindAutoDispose())
            .subscribe(object : RequestSubscribe<FBPeopleBean>() {
                override fun onRequestSuccess(response: FBPeopleBean?) {
                    hideLoading()
                    // On success the results list replaces both the empty-result text and the
                    // hot-terms section, even when the filtered list comes back empty.
                    findViewById<RecyclerView>(R.id.rv_news).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_search_null).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_search_hot).visibility = View.GONE
                    adapter.setList(filterList(response!!.data.zixun, str))
                }

                override fun onRequestError(e: ExceptBean?) {
                    showToast(e!!.errorMsg)
                    hideLoading()
                    // A failed request shows the empty-result text in place of the list.
                    findViewById<RecyclerView>(R.id.rv_news).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_search_null).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_search_hot).visibility = View.GONE
                }

            })
    }

    /**
     * Disposes the subscription at ON_DESTROY, so the request callbacks do not run after the
     * activity is destroyed.
     */
    fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        )
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_search
    }
}
