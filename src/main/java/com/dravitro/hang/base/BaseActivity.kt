/*
 * A base screen that every activity extends. onCreate sets the layout, registers the activity with
 * AtyContainer and EventBus, then runs the hooks initPresenter, initView, initAdapter and initData
 * in that order. onDestroy undoes the registrations and calls removePresenter. It also holds one
 * reusable toast, one loading dialog and status bar helpers, whose text colour call depends on
 * whether setTransparencyBar ran first.
 */
package com.dravitro.hang.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dravitro.hang.R
import com.scrb.baselib.util.AtyContainer
import com.scrb.baselib.util.StatusBarUtil
import com.scrb.baselib.view.MyLoading
import com.scrb.baselib.view.TipsToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: Activity的基类
 */
abstract class BaseActivity : AppCompatActivity() {

    private var toast: TipsToast? = null
    private var dialog: Dialog? = null
    /**
     * Set only by setTransparencyBar and read by setBarTextColorIsDark to choose which status bar
     * call to make.
     */
    private var isTransparencyBar = false

    protected lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the hooks run, so initView can find its views.
        setContentView(getLayoutID())
        AtyContainer.getInstance().addActivity(this)
        // EventBus rejects a class with no @Subscribe method, which is why onMessageEvent exists
        // below even though it is empty.
        EventBus.getDefault().register(this)
        // Assigned before the hooks, so subclasses can use mContext from initPresenter onward.
        mContext = this
        initPresenter()
        initView()
        initAdapter()
        initData()
    }

    /**
     * 设置布局ID
     */
    protected abstract fun getLayoutID(): Int


    protected open fun initPresenter() {

    }

    /**
     * 初始化View
     * */
    protected abstract fun initView()

    /**
     * 初始化Adapter
     * */
    protected open fun initAdapter() {

    }

    /**
     * 初始化需要的数据
     */
    protected open fun initData() {

    }

    /**显示加载框*/
    fun showLoading(message: String) {
        // Only one dialog is created, so a second call while it is showing keeps the first
        // message.
        if (dialog == null) {
            dialog = MyLoading.createLoadingDialog(this, message)
        }
    }

    /**隐藏加载框*/
    fun hideLoading() {
        if (dialog != null) {
            MyLoading.closeDialog(dialog!!)
            // Clearing the field lets the next showLoading build a fresh dialog.
            dialog = null
        }
    }

    /**显示Toast提示*/
    fun showToast(msg: String?) {
        if (toast == null) {
            toast = TipsToast(this)
        }
        // One TipsToast is reused for each message, and a null msg throws here.
        toast!!.setText(msg!!)
        toast!!.show()
    }

    protected fun hideToast() {
        if (toast != null) {
            toast!!.cancel()
        }
        // Dropped even when it was already null, so the next showToast creates a new toast.
        toast = null
    }

    protected fun gotoActivity(clz: Class<*>?, bundle: Bundle? = null) {
        val intent = Intent()
        // A null class throws before any intent is started.
        intent.setClass(this, clz!!)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    /** The shared title bar: theme-coloured status bar, the title, and back closing the screen. */
    protected fun setTitleBar(title: String?) {
        // The layout must contain tv_title_head and iv_back_head, or these lookups fail.
        setStatusBarColor(R.color.theme)
        findViewById<TextView>(R.id.tv_title_head).text = title
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener { finish() }
    }

    fun setStatusBarColor(statusColor: Int) {
        StatusBarUtil.setStatusBarColor(this, statusColor)
    }

    fun setTransparencyBar() {
        StatusBarUtil.transparencyBar(this)
        isTransparencyBar = true
    }

    /**
     * Call setTransparencyBar first if it is wanted, because otherwise the
     * changeStatusBarTextColor path is used.
     */
    fun setBarTextColorIsDark(dark: Boolean) {
        if (isTransparencyBar) {
            StatusBarUtil.setAndroidNativeLightStatusBar(this, dark)
        } else {
            StatusBarUtil.changeStatusBarTextColor(this, dark)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so the presenter is detached only after the framework
        // teardown.
        removePresenter()
        EventBus.getDefault().unregister(this)
        AtyContainer.getInstance().removeActivity(this)
    }

    protected open fun removePresenter() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {

    }
}
