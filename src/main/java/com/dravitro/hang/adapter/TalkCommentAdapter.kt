/*
 * Binds a comment into item_talk_comment with the commenter's head image and nickname, the publish
 * time and the comment text.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.CommentBean
import com.scrb.baselib.util.DateFormatUtils
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_talk_comment.view.*

class TalkCommentAdapter : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_talk_comment) {
    override fun convert(holder: BaseViewHolder, item: CommentBean) {
        GlideUtils.intoHead(context, item.user.head, holder.itemView.iv_head)
        holder.itemView.tv_nick_name.text = item.user.nickName
        // The talk lists format their time with getFormatTime, but comments pass publishTime to
        // long2Str with false as the second argument.
        holder.itemView.tv_time.text = DateFormatUtils.long2Str(item.publishTime, false)
        holder.itemView.tv_content.text = item.content
    }

}
