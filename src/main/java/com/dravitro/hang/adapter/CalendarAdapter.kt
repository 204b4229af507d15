/*
 * Binds each FinanceCalendar entry to an item_calendar row. The row shows a flag image, an HH:mm
 * time, the name, the previous and expected values, a star rating and a published value, and
 * whether that value is present also picks the publish badge.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FinanceCalendar
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_calendar.view.*

class CalendarAdapter : BaseQuickAdapter<FinanceCalendar, BaseViewHolder>(R.layout.item_calendar) {
    override fun convert(holder: BaseViewHolder, item: FinanceCalendar) {
        GlideUtils.intoNormal(context, item.countryFlag, holder.itemView.iv_flag)

        // The pattern gives 24-hour hours and minutes, so only the time of day is shown, not the
        // date.
        holder.itemView.tv_time.text = DateFormatUtils.long2Str(item.time, "HH:mm")
        holder.itemView.tv_content.text = item.name
        holder.itemView.tv_qian_num.text = "前值：" + item.previous
        holder.itemView.tv_yu_num.text = "预期：" + item.affect
        holder.itemView.ratingbar.setStar(item.star)
        // Both branches set the text and the background because rows are recycled; a null actual
        // value and an empty one both count as not yet published and show "--".
        if (item.actual.isNullOrEmpty()) {
            holder.itemView.tv_gong_num.text = "公布：--"
            holder.itemView.tv_publish.setBackgroundResource(R.mipmap.ic_calendar_publish_false)
        } else {
            holder.itemView.tv_gong_num.text = "公布：" + item.actual
            holder.itemView.tv_publish.setBackgroundResource(R.mipmap.ic_calendar_publish_true)
        }
    }
}
