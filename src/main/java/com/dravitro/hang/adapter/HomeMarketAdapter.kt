/*
 * Binds SDMarketBean quotes to item_home_market rows. Each row gets the full name, then the market
 * value, volume and change percent, each formatted by MyUtil.getFormatNumber. The sign of the
 * change picks red or green art, and a logo is chosen by the row's position in the list rather
 * than by any field of the bean.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.SDMarketBean
import com.scrb.baselib.util.MyUtil
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_home_market.view.*

class HomeMarketAdapter : BaseQuickAdapter<SDMarketBean, BaseViewHolder>(R.layout.item_home_market) {
    override fun convert(holder: BaseViewHolder, item: SDMarketBean) {
        holder.itemView.tv_name.text = item.fullname
        holder.itemView.tv_new_price.text = MyUtil.getFormatNumber(item.market_value)
        holder.itemView.tv_top_price.text = MyUtil.getFormatNumber(item.vol)
        holder.itemView.tv_change.text = MyUtil.getFormatNumber(item.change_percent)
        // The raw change_percent string decides the colour: any minus sign, as in "-1.25", gives
        // the green icon and background, while "0.80" or "0" gives red.
        if (!item.change_percent.contains("-")) {
            holder.itemView.iv_pic.setImageResource(R.mipmap.icon_market_red)
            holder.itemView.tv_change.setBackgroundResource(R.mipmap.ic_red)
        } else {
            holder.itemView.iv_pic.setImageResource(R.mipmap.icon_market_green)
            holder.itemView.tv_change.setBackgroundResource(R.mipmap.ic_green)
        }

        // Rows 0 to 9 get logo1 to logo10, so row 3 shows logo4; positions from 10 on match no
        // branch and leave iv_logo unchanged here.
        when (holder.layoutPosition) {
            0 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo1)
            }
            1 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo2)
            }
            2 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo3)
            }
            3 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo4)
            }
            4 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo5)
            }
            5 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo6)
            }
            6 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo7)
            }
            7 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo8)
            }
            8 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo9)
            }
            9 -> {
                holder.itemView.iv_logo.setImageResource(R.mipmap.logo10)
            }
        }
    }
}
