/*
 * A base fragment that other fragments extend. onCreateView inflates the layout and registers with
 * EventBus, onViewCreated runs the hooks initPresenter, initView, initAdapter and initData, and
 * onDestroyView detaches the presenter and unregisters. It also holds one toast and one loading
 * dialog, and offers login checks through SpUtils together with navigation that can be gated on
 * the login state.
 */
package com.dravitro.hang.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.scrb.baselib.view.MyLoading
import com.scrb.baselib.view.TipsToast
import com.dravitro.hang.activity.LoginActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    private var toast: TipsToast? = null
    private var dialog: Dialog? = null

    protected lateinit var mActivity: Activity
    protected lateinit var mView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is assumed to be an Activity, and the cast throws otherwise.
        this.mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = LayoutInflater.from(mActivity).inflate(getLayoutId(), container, false)
        // Registration happens per view creation and is paired with the unregister in
        // onDestroyView, so a recreated view registers again without doubling.
        EventBus.getDefault().register(this)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hooks run only once the view exists, so initView can use mView.
        initPresenter()
        initView()
        initAdapter()
        initData()
    }

    protected open fun initPresenter() {

    }

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected open fun initAdapter() {

    }

    protected abstract fun initData()

    /**显示Toast*/
    fun showToast(msg: String?) {
        if (toast == null) toast = TipsToast(mActivity)
        toast!!.setText(msg!!)
        toast!!.show()
    }

    /**隐藏Toast*/
    fun hideToast() {
        if (toast != null) toast!!.cancel()
        toast = null
    }

    /**显示加载框*/
    fun showLoading(message: String?) {
        if (dialog == null) {
            // A null message throws, and an existing dialog is kept as is.
            dialog = MyLoading.createLoadingDialog(mActivity, message!!)
        }
    }

    /**隐藏加载框*/
    fun hideLoading() {
        if (dialog != null) {
            MyLoading.closeDialog(dialog!!)
            dialog = null
        }
    }

    fun isLogin(): Boolean {
        return SpUtils.getLoginState(mActivity)
    }

    fun getUserId(): Int {
        return if (isLogin()) {
            // Reads the stored user through context rather than mActivity and returns -1 whenever
            // the user is logged out.
            SpUtils.getUserInfo(context).id
        } else -1
    }

    fun showLoginDialog() {
        val dialog = MyDialog(mActivity, "您还未登录，是否去登录", DialogType.NORMAL_DIALOG)
        dialog.setDialogListener(object : MyDialog.OnDialogListener {

            override fun onSure(s: String?) {
                // Called without isJudge, so opening the login screen skips the login check.
                gotoActivity(LoginActivity::class.java)
            }
        })
        dialog.show()
    }

    @JvmOverloads
    fun gotoActivity(clz: Class<*>, bundle: Bundle? = null, isJudge: Boolean? = null) {
        // With a null isJudge no check is done, and false also proceeds; only true with no login
        // shows the dialog and starts nothing.
        if (isJudge != null) {
            if (isJudge && !isLogin()) {
                showLoginDialog()
                return
            }
        }
        val intent = Intent()
        intent.setClass(mActivity, clz)
        if (bundle != null)
            intent.putExtras(bundle)
        startActivity(intent)
    }

    protected open fun removePresenter() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {

    }

    override fun onDestroyView() {
        // The presenter is detached here, so it lives only as long as the view and is rebuilt on
        // the next onViewCreated.
        removePresenter()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

}
