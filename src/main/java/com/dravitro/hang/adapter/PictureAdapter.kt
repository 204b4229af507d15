/*
 * Binds a picture entry into item_picture, showing its title and loading only the first image in
 * its picture list.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBWomenBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_picture.view.*

class PictureAdapter : BaseQuickAdapter<FBWomenBean.DataBean.TupianBean, BaseViewHolder>(R.layout.item_picture) {
    override fun convert(holder: BaseViewHolder, item: FBWomenBean.DataBean.TupianBean) {
        // Index 0 needs at least one picture, and an empty list throws here.
        GlideUtils.intoNormal(context, item.picture[0], holder.itemView.iv_pic)
        holder.itemView.tv_title.text = item.title

    }

}
