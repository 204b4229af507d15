/*
 * Binds each FBGonggaoBean to an item_gonggao row by copying its title into tv_title and its
 * author into tv_author; no image is loaded and no other field is read.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBGonggaoBean
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_gonggao.view.*

class GongGaoAdapter :
        BaseQuickAdapter<FBGonggaoBean, BaseViewHolder>(R.layout.item_gonggao) {

    override fun convert(holder: BaseViewHolder, item: FBGonggaoBean) {
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_author.text=item.author

    }
}
