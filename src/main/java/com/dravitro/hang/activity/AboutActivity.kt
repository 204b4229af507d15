/*
 * Shows the about screen: a version label, a back button that closes the activity, an update row,
 * and a help row that opens FeedbackActivity.
 */
package com.dravitro.hang.activity

import android.os.Handler
import android.os.Looper

import com.scrb.baselib.util.MyUtil
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_about

    override fun initView() {
        setStatusBarColor(R.color.theme)
        tv_version.text = "当前版本v${MyUtil.getPackageName(this)}"
        iv_back_head.setOnClickListener { finish() }
        rl_update.setOnClickListener {
            showLoading("检查更新中")
            // No request is made; the loading dialog closes and the no-update toast appears after
            // a fixed 1000 ms on the main looper.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    hideLoading()
                    showToast("暂无更新")
                }
            }, 1000)
        }
        rl_help.setOnClickListener {
           gotoActivity(FeedbackActivity::class.java)
        }
    }

}
