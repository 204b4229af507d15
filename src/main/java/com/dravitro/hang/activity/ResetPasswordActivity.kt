/*
 * submit checks the three fields, then saves the new password to the stored account record. Once
 * the server accepts it, it also updates the local User copy.
 */
package com.dravitro.hang.activity

import android.widget.EditText
import android.widget.TextView
import cn.leancloud.LCObject
import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Changes the password on the user's account record.
 */
class ResetPasswordActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_reset_password

    override fun initView() {
        setTitleBar("修改密码")
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        val old = findViewById<EditText>(R.id.et_old).text.toString()
        val new = findViewById<EditText>(R.id.et_new).text.toString()
        val again = findViewById<EditText>(R.id.et_again).text.toString()
        val user = SpUtils.getUserInfo(this)
        // The first failing check wins: with all fields filled, a wrong old password is reported
        // even when the two new ones also differ.
        when {
            old.isEmpty() || new.isEmpty() || again.isEmpty() -> showToast("请填写完整")
            old != user.password -> showToast("原密码错误")
            new != again -> showToast("两次输入的新密码不一致")
            else -> {
                // Refers to the existing record by the objectId kept at login, without fetching
                // it.
                val record = LCObject.createWithoutData("android_project", SpUtils.getObjectId(this))
                record.put("password", new)
                record.saveInBackground().subscribe({
                    // The local password changes only after a successful save, so on error both
                    // copies keep the old one.
                    user.password = new
                    SpUtils.saveUserInfo(this, user)
                    showToast("修改成功")
                    finish()
                }, { showToast("出错啦，请稍后再试") })
            }
        }
    }
}
