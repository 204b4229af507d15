/*
 * Binds sign-in days into item_sign rows, showing each day's label and a sign icon picked by
 * isSign.
 */
package com.dravitro.hang.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.SignDay
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_sign.view.*

class SignAdapter : BaseQuickAdapter<SignDay, BaseViewHolder>(R.layout.item_sign) {
    override fun convert(holder: BaseViewHolder, item: SignDay) {
        // Only layout position 6, the seventh row, hides its line. Every other position sets the
        // line visible again, because a reused row keeps whatever visibility it had before.
        if (holder.layoutPosition == 6) {
            holder.itemView.vi_line.visibility = View.GONE
        } else {
            holder.itemView.vi_line.visibility = View.VISIBLE
        }
        holder.itemView.tv_text.text = item.day
        if (item.isSign) {
            holder.itemView.iv_sign.setImageResource(R.mipmap.ic_sign_item_true)
        } else {
            holder.itemView.iv_sign.setImageResource(R.mipmap.ic_sign_item_false)
        }
    }

}
