/*
 * Binds FBNewsBean items to item_home_news_hot rows: the picture goes to iv_pic through
 * GlideUtils.intoNormal, the title to tv_title, and the time field into tv_time without
 * conversion, unlike CalendarAdapter, which formats a long.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_home_news_hot.view.*

class HomeNewsHotAdapter :
        BaseQuickAdapter<FBNewsBean, BaseViewHolder>(R.layout.item_home_news_hot) {

    override fun convert(holder: BaseViewHolder, item: FBNewsBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_pic)
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_time.text = item.time
    }
}
