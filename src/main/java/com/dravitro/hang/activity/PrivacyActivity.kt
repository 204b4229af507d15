/*
 * Shows one of two string resources, picked by the "title" extra that startActivity puts in the
 * intent, and puts that same title on the bar.
 */
package com.dravitro.hang.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Shows the user agreement or the privacy policy, by the title it is started with.
 */
class PrivacyActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context, title: String) {
            context.startActivity(Intent(context, PrivacyActivity::class.java).putExtra("title", title))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_privacy

    override fun initView() {
        val title = intent.getStringExtra("title")
        setTitleBar(title)
        // Only the exact title 隐私政策 selects privacy_policy; any other title, or none, shows
        // user_agreement.
        findViewById<TextView>(R.id.tv_content).setText(
            if (title == "隐私政策") R.string.privacy_policy else R.string.user_agreement
        )
    }
}
