/*
 * Lists User entries in item_follow rows with avatar, nickname and signature, and uses the type
 * given at construction to decide, the same way for every row, whether the iv_follow view appears.
 */
package com.dravitro.hang.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_follow.view.*

class FollowAdapter(val type: Int) :
        BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_follow) {

    override fun convert(holder: BaseViewHolder, item: User) {
        GlideUtils.intoHead(context, item.head, holder.itemView.iv_head)
        holder.itemView.tv_nick_name.text = item.nickName
        holder.itemView.tv_signature.text = item.signature
        // Only type 1 shows it; GONE also frees its layout space, and setting both states keeps
        // recycled rows correct.
        if (type == 1) {
            holder.itemView.iv_follow.visibility = View.VISIBLE
        } else {
            holder.itemView.iv_follow.visibility = View.GONE
        }
    }
}
