/*
 * Shows flash entries with a row layout chosen by each entry's item type. Type 1 uses
 * item_flash_one and type 0 uses item_flash_two, and each row shows the content in two text views
 * plus a time formatted as HH:mm.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.NewsFlash
import com.scrb.baselib.util.DateFormatUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_flash_one.view.*

class NewsFlashAdapter : BaseMultiItemQuickAdapter<NewsFlash.ListBean.LivesBean, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_flash_one)
        addItemType(0, R.layout.item_flash_two)
    }
    override fun convert(holder: BaseViewHolder, item: NewsFlash.ListBean.LivesBean) {
        // Every type other than 1 falls to this else branch, which fills the same fields in that
        // row's views.
        when (holder.itemViewType) {
            1 -> {
                holder.itemView.tv_content.text = item.content
                holder.itemView.tv_title.text = item.content
                // created_at is multiplied by 1000 before formatting, so 1700000000 is passed on
                // as 1700000000000.
                holder.itemView.tv_time.text=DateFormatUtils.long2Str(item.created_at*1000,"HH:mm")
            }
            else -> {
                holder.itemView.tv_content.text = item.content
                holder.itemView.tv_title.text = item.content
                holder.itemView.tv_time.text=DateFormatUtils.long2Str(item.created_at*1000,"HH:mm")
            }
        }

    }

}
