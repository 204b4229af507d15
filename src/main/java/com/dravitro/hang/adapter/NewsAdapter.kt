/*
 * Binds each news item into an item_news row: GlideUtils.intoNormal loads the picture, and the
 * title, content and time strings are copied straight into their text views.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_news.view.*

class NewsAdapter : BaseQuickAdapter<FBNewsBean, BaseViewHolder>(R.layout.item_news) {
    override fun convert(holder: BaseViewHolder, item: FBNewsBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_pic)
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_content.text = item.content
        holder.itemView.tv_time.text = item.time

    }

}
