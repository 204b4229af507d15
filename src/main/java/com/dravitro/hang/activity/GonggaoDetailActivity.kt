/*
 * Fills the title, author and content views from the FBGonggaoBean that the starting intent
 * carries under the "gg" key.
 */
package com.dravitro.hang.activity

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
        setTitleBar("公告详情")
        // Missing extras or no "gg" value give null, so initView returns with only the title bar
        // set.
        val gg = intent.extras?.getSerializable("gg") as FBGonggaoBean? ?: return
        findViewById<TextView>(R.id.tv_title).text = gg.title
        findViewById<TextView>(R.id.tv_author).text = gg.author
        findViewById<TextView>(R.id.tv_content).text = gg.content
    }
}
