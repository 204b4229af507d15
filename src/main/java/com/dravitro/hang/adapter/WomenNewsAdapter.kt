/*
 * Binds women's federation news entries into item_women_news: a picture loaded through GlideUtils
 * plus title and content text.
 */
package com.dravitro.hang.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBNewsBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R

/**
 *  全国妇联 列表
 */
class WomenNewsAdapter : BaseQuickAdapter<FBNewsBean, BaseViewHolder>(R.layout.item_women_news) {
    override fun convert(holder: BaseViewHolder, item: FBNewsBean) {
        // The picture is loaded with the adapter's context into iv_pic, and the item's picture
        // value is passed through unchanged.
        GlideUtils.intoNormal(context, item.picture, holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.content
    }
}
