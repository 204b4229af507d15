/*
 * Shows each FBXiazaiBean in an item_love_fiel row; only the title is bound, to tv_title, and no
 * other field of the bean is read.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBXiazaiBean
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_love_fiel.view.*

class FileAdapter :
        BaseQuickAdapter<FBXiazaiBean, BaseViewHolder>(R.layout.item_love_fiel) {

    override fun convert(holder: BaseViewHolder, item: FBXiazaiBean) {
        holder.itemView.tv_title.text = item.title
    }
}
