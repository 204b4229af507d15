/*
 * Builds the profile screen: each row or icon opens its own activity, and the header shows either
 * the stored user or a logged-out prompt. The header is redrawn in onResume rather than once at
 * creation, so changes made on the login or edit screens appear when the user comes back.
 */
package com.dravitro.hang.fragment

import com.bumptech.glide.Glide
import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.activity.AboutActivity
import com.dravitro.hang.activity.BrowseActivity
import com.dravitro.hang.activity.DownloadActivity
import com.dravitro.hang.activity.EditActivity
import com.dravitro.hang.activity.LoginActivity
import com.dravitro.hang.activity.PrivacyActivity
import com.dravitro.hang.activity.SettingActivity
import com.dravitro.hang.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment() {
    override fun initView() {
        // The login check runs on each tap, not when the view is built, so the same row opens the
        // edit screen or the login screen depending on the current state.
        rl_user.setOnClickListener {
            if (isLogin()) {
                gotoActivity(EditActivity::class.java)
            } else {
                gotoActivity(LoginActivity::class.java)
            }
        }

        rl_about.setOnClickListener { gotoActivity(AboutActivity::class.java) }
        rl_edit.setOnClickListener { gotoActivity(EditActivity::class.java) }
        rl_agreement.setOnClickListener {
            // The agreement and privacy rows open the same PrivacyActivity and differ only in the
            // title string they pass.
            PrivacyActivity.startActivity(mActivity, "用户协议")
        }
        rl_privacy.setOnClickListener {
            PrivacyActivity.startActivity(mActivity, "隐私政策")
        }
        rl_setting.setOnClickListener { gotoActivity(SettingActivity::class.java) }
        iv_download.setOnClickListener { gotoActivity(DownloadActivity::class.java) }
        iv_browse.setOnClickListener { gotoActivity(BrowseActivity::class.java) }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here, not in initView, picks up a login, logout or profile edit made in
        // another activity.
        updateView()
    }

    private fun updateView() {
        if (isLogin()) {
            // The !! means a stored user is expected whenever isLogin() returns true.
            val user = SpUtils.getUserInfo(mActivity)
            tv_nick_name.text = user!!.nickName
            tv_signature.text = user.signature
            // The default head image is shown while loading and again if the load fails.
            Glide.with(this)
                .load(user.head)
                .placeholder(R.mipmap.ic_head_defature)
                .error(R.mipmap.ic_head_defature)
                .into(iv_head)
        } else {
            // All three views are reset, so a previous user's name, signature and picture do not
            // remain after logging out.
            tv_nick_name.text = "点击登录"
            tv_signature.text = "登录/注册"
            iv_head.setImageResource(R.mipmap.ic_head_null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }
}
