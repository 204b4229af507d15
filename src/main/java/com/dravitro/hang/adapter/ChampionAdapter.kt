/*
 * Fills an item_champion row from an FBLijieBean: its picture goes to iv_img through
 * GlideUtils.intoNormal, its title goes to tv_title and its name goes to tv_author.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBLijieBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_champion.view.*

class ChampionAdapter :
        BaseQuickAdapter<FBLijieBean, BaseViewHolder>(R.layout.item_champion) {

    override fun convert(holder: BaseViewHolder, item: FBLijieBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_img)
        holder.itemView.tv_title.text = item.title
        holder.itemView.tv_author.text= item.name
    }
}
