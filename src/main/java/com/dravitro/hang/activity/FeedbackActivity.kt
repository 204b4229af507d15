/*
 * Collects feedback text and an optional picture, then shows a timed success message and closes.
 * checkForm guards the submit button. The picture picker returns through onActivityResult, which
 * keeps the selection in selectList and previews its first image.
 */
package com.dravitro.hang.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.scrb.baselib.util.GlideEngine
import com.scrb.baselib.util.GlideUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

class FeedbackActivity:BaseActivity() {

    /**
     * Null until an image is picked, and each new pick replaces it.
     */
    private var selectList: List<LocalMedia> ? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        setBarTextColorIsDark(true)
        findViewById<TextView>(R.id.tv_title_head).text = "意见反馈"
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (checkForm()){
                showLoading("反馈中")
                // After a valid form, a 1000 ms delay on the main looper sits between showLoading
                // and the matching hideLoading, toast and finish.
                Handler(Looper.getMainLooper()).postDelayed(
                    Runnable {
                        hideLoading()
                        showToast("反馈成功")
                        finish()
                    }
                ,1000)
            }
        }
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_pic).setOnClickListener {
            getImage()
        }
    }

     fun checkForm(): Boolean {
        // TextUtils.isEmpty checks length only, so text made only of spaces, such as "  ", passes.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_context).text.toString())){
            showToast("请输入反馈内容")
            return false
        }
        return true
    }

    private fun getImage(){
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST ||requestCode == PictureConfig.REQUEST_CAMERA){
                selectList = PictureSelector.obtainMultipleResult(data)
                // Single selection mode makes item 0 the picked image, and the preview uses its
                // original path, not a compressed one.
                GlideUtils.intoHead(this,selectList?.get(0)?.path,findViewById<ImageView>(R.id.iv_pic))
            }
        }
    }
}
