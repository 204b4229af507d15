/*
 * Shows one WindStormBean passed under the extra key "wind": a fixed header, its title, its
 * content and a picture loaded through GlideUtils, plus a back button that closes the screen.
 */
package com.dravitro.hang.activity

import android.view.View
import com.scrb.baselib.entity.WindStormBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import kotlinx.android.synthetic.main.activity_wind_detail.*

class WindDetailActivity : BaseActivity() {
    private var windStormBean: WindStormBean? = null

    override fun initView() {
        setStatusBarColor(R.color.theme)
        windStormBean = intent.extras?.getSerializable("wind") as WindStormBean

        tv_title_head.text = "详情"
        if (windStormBean != null) {
            // The content area is shown and the empty-state text hidden only when a bean is
            // present.
            ll_content.visibility = View.VISIBLE
            tv_null.visibility = View.GONE
            tv_content.text = windStormBean?.content
            tv_title.text = windStormBean?.title
            GlideUtils.intoNoPlaceholder(this,windStormBean?.picture,iv_pic)
        }

        iv_back_head.setOnClickListener{
            finish()
        }
    }

    override fun getLayoutID(): Int =R.layout.activity_wind_detail
}
