/*
 * Runs the settings screen: it shows and clears the cache, links to the password reset, revoke and
 * permission screens, and offers two ways out of the account. Plain sign-out only clears local
 * login state. Account cancellation first deletes the user's record through LeanCloud and clears
 * local state only after that delete succeeds.
 */
package com.dravitro.hang.activity

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.leancloud.LCObject
import cn.leancloud.types.LCNull
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.util.CaCheUtil
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SettingActivity : BaseActivity() {
    override fun initView() {
        setBarTextColorIsDark(true)
        findViewById<TextView>(R.id.tv_title_head).text = "设置"
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener {
            finish()
        }
        // The size label is read once here and is refreshed only after a clear.
        findViewById<TextView>(R.id.tv_cache).text = CaCheUtil.getTotalCacheSize(this)
        findViewById<RelativeLayout>(R.id.rl_clear).setOnClickListener {
            showLoading("清除缓存中")
            // The clear runs on the main thread after a fixed 1000 ms delay, so the loading
            // indicator shows for at least that long; the size is read again afterwards to show
            // the new total.
            Handler(Looper.getMainLooper()).postDelayed({
                CaCheUtil.clearAllCache(this)
                hideLoading()
                showToast("清除完成")
                findViewById<TextView>(R.id.tv_cache).text = CaCheUtil.getTotalCacheSize(this)
            }, 1000)
        }
        findViewById<RelativeLayout>(R.id.rl_reset).setOnClickListener {
            gotoActivity(ResetPasswordActivity::class.java)
        }
        findViewById<RelativeLayout>(R.id.rl_exit).setOnClickListener {
            val dialog = MyDialog(this, "是否退出登录")
            dialog.setDialogListener {
                // Sign-out only resets the local login flag and user info; the stored objectId and
                // the server record stay in place.
                SpUtils.saveLoginState(false, this)
                SpUtils.saveUserInfo(this, null)
                showToast("退出成功")
                finish()
            }
            dialog.show()
        }
        findViewById<RelativeLayout>(R.id.rl_logout).setOnClickListener {
            showLogoutDialog()
        }
        findViewById<RelativeLayout>(R.id.rl_revoke).setOnClickListener {
            gotoActivity(RevokeActivity::class.java)
        }
        findViewById<RelativeLayout>(R.id.rl_permission).setOnClickListener {
            gotoActivity(PermissionActivity::class.java)
        }
    }

    private fun showLogoutDialog() {
        val dialog = MyDialog(this, "确认要注销账号吗", DialogType.NORMAL_DIALOG)
        dialog.setDialogListener {
            logout()
        }
        dialog.show()
    }

    private fun logout() {
        showLoading("注销账号中")
        // Deletes the record in the android_project class whose id was saved locally at login.
        LCObject.createWithoutData("android_project", SpUtils.getObjectId(this)).deleteInBackground()
            .subscribe(object : Observer<LCNull> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: LCNull) {
                    hideLoading()
                    // Local state, including the saved objectId, is cleared only after the server
                    // confirms the delete.
                    SpUtils.saveLoginState(false, this@SettingActivity)
                    SpUtils.saveUserInfo(this@SettingActivity, null)
                    SpUtils.saveObjectId(this@SettingActivity, "")
                    showToast("注销成功")
                    finish()
                }

                override fun onError(e: Throwable) {
                    hideLoading()
                    // On failure nothing local changes, so the user stays logged in and can try
                    // again.
                    showToast("出错啦，请稍后再试")
                }

                override fun onComplete() {

                }
            })
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_setting
    }
}
