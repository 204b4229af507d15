/*
 * Binds a talk post into item_talk_two using the same steps as TalkAdapter: nickname, formatted
 * time, content, head image, an optional rounded picture, and the like and comment counts. Only
 * the row layout differs.
 */
package com.dravitro.hang.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.MyUtil
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_talk_two.view.*

class TalkTwoAdapter : BaseQuickAdapter<Talk, BaseViewHolder>(R.layout.item_talk_two) {
    override fun convert(holder: BaseViewHolder, item: Talk) {
        holder.itemView.tv_nick_name.text = item.user.nickName
        holder.itemView.tv_time.text = DateFormatUtils.getFormatTime(item.publishTime)
        holder.itemView.tv_content.text = item.content
        GlideUtils.intoHead(context, item.user.head, holder.itemView.iv_head)
        // Hides the picture when getPicture is empty or MyUtil.checkUrl rejects it. The else
        // branch makes the view visible again on reused rows.
        if (TextUtils.isEmpty(item.getPicture()) || !MyUtil.checkUrl(item.getPicture())) {
            holder.itemView.iv_pic.visibility = View.GONE
        } else {
            holder.itemView.iv_pic.visibility = View.VISIBLE
        }
        GlideUtils.intoRound(context, item.getPicture(), holder.itemView.iv_pic)
        holder.itemView.tv_zan.text = item.zanCount.toString()
        holder.itemView.tv_comment.text = item.commentCount.toString()
    }

}
