package com.dravitro.hang.activity

import android.widget.ImageView
import android.widget.TextView
import com.scrb.baselib.entity.FBGonggaoBean
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * Shows the "gg" notice.
 */
class GonggaoDetailActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_gonggao_detail

    override fun initView() {
        setStatusBarColor(R.color.theme)
        findViewById<TextView>(R.id.tv_title_head).text = "公告详情"
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener { finish() }
        val gg = intent.extras?.getSerializable("gg") as FBGonggaoBean? ?: return
        findViewById<TextView>(R.id.tv_title).text = gg.title
        findViewById<TextView>(R.id.tv_author).text = gg.author
        findViewById<TextView>(R.id.tv_content).text = gg.content
    }
}
