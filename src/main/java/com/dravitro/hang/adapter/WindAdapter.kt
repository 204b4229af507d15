/*
 * Binds maritime warning entries into item_wind. The tv_title and tv_content views are both set
 * from the item's content field, so the two rows show the same text.
 */
package com.dravitro.hang.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.WindStormBean
import com.dravitro.hang.R

/**
 *  海事警告列表
 */
class WindAdapter : BaseQuickAdapter<WindStormBean, BaseViewHolder>(R.layout.item_wind) {
    override fun convert(holder: BaseViewHolder, item: WindStormBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.content
        holder.itemView.findViewById<TextView>(R.id.tv_content).text = item.content
    }
}
