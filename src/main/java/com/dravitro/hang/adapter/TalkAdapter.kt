/*
 * Binds a talk post into item_talk: the author's nickname and head image, a formatted publish
 * time, the content, an optional rounded picture, and the like and comment counts.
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
import kotlinx.android.synthetic.main.item_talk.view.*

class TalkAdapter : BaseQuickAdapter<Talk, BaseViewHolder>(R.layout.item_talk) {
    override fun convert(holder: BaseViewHolder, item: Talk) {
        holder.itemView.tv_nick_name.text = item.user.nickName
        holder.itemView.tv_time.text = DateFormatUtils.getFormatTime(item.publishTime)
        holder.itemView.tv_content.text = item.content
        GlideUtils.intoHead(context, item.user.head, holder.itemView.iv_head)
        // The picture view is hidden when getPicture is empty or fails MyUtil.checkUrl, and shown
        // otherwise. Both branches are needed because rows are reused.
        if (TextUtils.isEmpty(item.getPicture()) || !MyUtil.checkUrl(item.getPicture())) {
            holder.itemView.iv_pic.visibility = View.GONE
        } else {
            holder.itemView.iv_pic.visibility = View.VISIBLE
        }
        GlideUtils.intoRound(context, item.getPicture(), holder.itemView.iv_pic)
        // The counts pass through toString because text takes a CharSequence, not an Int.
        holder.itemView.tv_zan.text = item.zanCount.toString()
        holder.itemView.tv_comment.text = item.commentCount.toString()
    }

}
