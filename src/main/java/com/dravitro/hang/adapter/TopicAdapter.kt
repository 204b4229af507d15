/*
 * Binds a talk post into item_topic, using its content as the title and loading its picture with
 * GlideUtils.loadImageCircle, with 10 as the last argument.
 */
package com.dravitro.hang.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scrb.baselib.entity.Talk
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import kotlinx.android.synthetic.main.item_topic.view.*

class TopicAdapter : BaseQuickAdapter<Talk, BaseViewHolder>(R.layout.item_topic) {
    override fun convert(holder: BaseViewHolder, item: Talk) {
        holder.itemView.tv_title.text = item.content
        GlideUtils.loadImageCircle(context, holder.itemView.iv_pic, item.getPicture(), 10)
    }

    // Multiplies dp by the screen density and truncates, so 10 dp at density 2.75 gives 27.
    private fun pxFromDp(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    // Returns 12 unless i is between 1000 and 9999. In that range the result is the thousands
    // digit times ten plus the ones digit, minus 40 if it is above 50: 1234 gives 14, and 5678
    // gives 58, which becomes 18.
    private fun getLookNum(i: Int): Int {
        var k = 12
        if (1000 <= i && 9999 >= i) {
            k = i % 10000 / 1000 * 10 + i % 10
            if (k > 50) {
                k -= 40
            }
        }
        return k
    }

}
