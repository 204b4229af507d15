/*
 * One button covers both sign-in and sign-up. login checks the inputs and queries the
 * "android_project" records with that phone, then registers a new record, compares the password,
 * or reports an error. Both a matching password and a new record end in onLogin, which stores the
 * account through SpUtils and closes the screen. The loading shown before the query is hidden on
 * every outcome.
 */
package com.dravitro.hang.activity

import android.widget.EditText
import android.widget.TextView
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Logs in with phone and password, or registers a phone that has no account record yet.
 */
class LoginActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_login

    override fun initView() {
        setTitleBar("登录/注册")
        findViewById<TextView>(R.id.tv_login).setOnClickListener { login() }
    }

    private fun login() {
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return
        }
        if (password.isEmpty()) {
            showToast("请输入密码")
            return
        }
        showLoading("登录中")
        LCQuery<LCObject>("android_project").whereEqualTo("phone", phone).findInBackground()
            .subscribe({ list ->
                when {
                    list.isEmpty() -> register(phone, password)
                    // When several records share the phone, only the first one returned is
                    // compared.
                    list[0].getString("password") == password -> onLogin(list[0])
                    else -> {
                        hideLoading()
                        showToast("密码错误")
                    }
                }
            }, { onFail() })
    }

    private fun register(phone: String, password: String) {
        val record = LCObject("android_project")
        record.put("phone", phone)
        record.put("password", password)
        // For phone 12345678, takeLast(4) gives 5678, so the name is 用户5678; a phone shorter than
        // four characters is used whole.
        record.put("userName", "用户" + phone.takeLast(4))
        record.put("signture", "这个人很懒，什么都没写")
        record.put("img", "")
        record.saveInBackground().subscribe({ onLogin(it) }, { onFail() })
    }

    /**
     * Reads the same keys that register writes, so renaming a key means renaming it in both
     * places.
     */
    private fun onLogin(record: LCObject) {
        hideLoading()
        val user = User()
        user.phone = record.getString("phone")
        user.password = record.getString("password")
        user.nickName = record.getString("userName")
        user.signature = record.getString("signture")
        user.head = record.getString("img")
        SpUtils.saveLoginState(true, this)
        SpUtils.saveUserInfo(this, user)
        // The record's objectId is what ResetPasswordActivity later uses to update this same
        // record.
        SpUtils.saveObjectId(this, record.objectId)
        showToast("登录成功")
        finish()
    }

    private fun onFail() {
        hideLoading()
        showToast("出错啦，请稍后再试")
    }
}
