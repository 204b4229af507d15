/*
 * Binds a picture entry into item_picture_two. It loads the single picture field through
 * GlideUtils.intoNormal and sets no text, so the row shows only the image.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBAFCBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_picture_two.view.*

class PictureTwoAdapter : BaseQuickAdapter<FBAFCBean.DataBean.TupianBean, BaseViewHolder>(R.layout.item_picture_two) {
    override fun convert(holder: BaseViewHolder, item: FBAFCBean.DataBean.TupianBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_pic)
    }
}
