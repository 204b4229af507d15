/*
 * Binds each video entry into item_video, showing its title, time and author text. The thumbnail
 * comes from a drawable named after the row's position rather than from the item, which
 * getResourceId resolves by name at runtime.
 */
package com.dravitro.hang.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.FBShipinBean
import com.dravitro.hang.R

/**
 *  视频列表适配器
 */
class VideoAdapter : BaseQuickAdapter<FBShipinBean, BaseViewHolder>(R.layout.item_video) {
    /**
     * The image for a row is chosen by layoutPosition, so row 3 shows drawable screenshot_3
     * whatever item it holds.
     */
    override fun convert(holder: BaseViewHolder, item: FBShipinBean) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = item.time
        // The tv_type view shows the author field, not a type.
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = item.author
        // 通过反射从R.drawable中取出对应位置的截图
        holder.itemView.findViewById<ImageView>(R.id.iv_video).setImageResource(getResourceId("screenshot_${holder.layoutPosition}"))
    }

    /**
     * 通过图片名字，返回图片的 id
     *
     * @return 返回图片的id
     */
    fun getResourceId(fileName : String): Int {
        // Stays 0 when no drawable field is named fileName, because getField throws and the catch
        // only logs it.
        var id = 0
        try {
            val field =  R.drawable::class.java.getField(fileName)
            // R.drawable fields are static, so the field is read with a null receiver and its int
            // value is parsed back from its string form.
            id = Integer.parseInt(field.get(null).toString())
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return id
    }
}
