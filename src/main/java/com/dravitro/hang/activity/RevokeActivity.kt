package com.dravitro.hang.activity

import android.widget.TextView
import com.scrb.baselib.util.AtyContainer
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Withdraws consent to the agreement: signs out and closes the app, which asks again on the next start.
 */
class RevokeActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_revoke

    override fun initView() {
        setTitleBar("撤回同意")
        findViewById<TextView>(R.id.tv_revoke).setOnClickListener {
            val dialog = MyDialog(this, "确定撤回同意吗？")
            dialog.setDialogListener {
                SpUtils.saveIsFirst(true, this)
                SpUtils.saveLoginState(false, this)
                SpUtils.saveUserInfo(this, null)
                AtyContainer.getInstance().finishAllActivity()
            }
            dialog.show()
        }
    }
}
