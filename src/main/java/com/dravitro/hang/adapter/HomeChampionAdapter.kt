/*
 * Renders FBLijieBean items as item_home_champion tiles, passing the picture to
 * GlideUtils.intoNormal for iv_img and putting the bean's name, not its title, in tv_title, unlike
 * ChampionAdapter, which shows the title there.
 */
package com.dravitro.hang.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBLijieBean
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_home_champion.view.*

class HomeChampionAdapter :
        BaseQuickAdapter<FBLijieBean, BaseViewHolder>(R.layout.item_home_champion) {

    override fun convert(holder: BaseViewHolder, item: FBLijieBean) {
        GlideUtils.intoNormal(context, item.picture, holder.itemView.iv_img)
        holder.itemView.tv_title.text = item.name


    }
}
