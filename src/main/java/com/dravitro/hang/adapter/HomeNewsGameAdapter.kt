/*
 * Shows FBNewsBean items as item_home_news_game cards, with the picture passed to
 * GlideUtils.intoNormal for iv_pic and the title in tv_title; it takes the same bean as
 * HomeNewsHotAdapter but binds no time.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_home_news_game.view.*

class HomeNewsGameAdapter :
        BaseQuickAdapter<FBNewsBean, BaseViewHolder>(R.layout.item_home_news_game) {

    override fun convert(holder: BaseViewHolder, item: FBNewsBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_pic)
        holder.itemView.tv_title.text = item.title
    }
}
