/*
 * Edits the signed-in user's nickname, signature and avatar, saves them to a LeanCloud object, and
 * then saves them to the local user record. The fields start from the user stored by SpUtils. The
 * dialogs and the image picker change only the on-screen text and imgPath, and nothing is written
 * until the header's right button runs updateUser. A successful save rebuilds the local User from
 * the returned object and closes the screen. A failure keeps the screen open with the edits still
 * in place.
 */
package com.dravitro.hang.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.leancloud.LCObject
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.entity.User
import com.scrb.baselib.util.GlideEngine
import com.scrb.baselib.util.GlideUtils
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EditActivity : BaseActivity() {

   /**
    * Path of the avatar to save. It holds the stored head at start, then the last image picked,
    * and it goes to the "img" field unchanged.
    */
   private var imgPath: String = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_edit_info
    }


    override fun initView() {
        setStatusBarColor(R.color.theme)
        findViewById<TextView>(R.id.tv_title_head).text = "个人中心"
        // Saving without picking a new avatar keeps the current one.
        imgPath = SpUtils.getUserInfo(this).head ?: ""
        Glide.with(this).load(SpUtils.getUserInfo(this).head)
            .placeholder(R.mipmap.ic_head_defature)
            .error(R.mipmap.ic_head_defature)
            .into(findViewById<CircleImageView>(R.id.iv_head))
        findViewById<TextView>(R.id.tv_nick_name).text = SpUtils.getUserInfo(this).nickName
        findViewById<TextView>(R.id.tv_signature).text = SpUtils.getUserInfo(this).signature
        findViewById<TextView>(R.id.tv_right_head).visibility = View.VISIBLE
        // showLoading has to come before updateUser, because only the save's onNext and onError
        // callbacks call hideLoading.
        findViewById<TextView>(R.id.tv_right_head).setOnClickListener {
            showLoading("保存修改中")
            updateUser()
        }
        findViewById<ImageView>(R.id.iv_back_head).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_nick_name).setOnClickListener {
            showNickNameDialog()
        }
        findViewById<TextView>(R.id.tv_signature).setOnClickListener {
            showSignDialog()
        }
        findViewById<CircleImageView>(R.id.iv_head).setOnClickListener {
            getImage()
        }
    }

    private fun getImage(){
        // Opens the gallery for one compressed image, and the result comes back in
        // onActivityResult under CHOOSE_REQUEST.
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
                val selectList = PictureSelector.obtainMultipleResult(data)
                // Single selection mode makes the first entry the picked image.
                val selectData = selectList[0]
                // On SDK 29 exactly, the path is androidQToPath. On any other level, a compressed
                // pick gives compressPath and an uncompressed one gives the original path; for
                // example, on SDK 30 with compression done, compressPath is used.
                var path = if (Build.VERSION.SDK_INT==Build.VERSION_CODES.Q){
                    selectData.androidQToPath
                }else{
                    if (selectData.isCompressed){
                        selectData.compressPath
                    }else{
                        selectData.path
                    }
                }
                // Only imgPath and the preview change here, and the server is not touched until
                // the user saves.
                imgPath = path
                GlideUtils.intoHead(this,path,findViewById(R.id.iv_head))
            }
        }
    }

    /**
     * createWithoutData addresses the record by the stored objectId, so the save updates that
     * existing row instead of creating a new one. Only the three fields put below are sent.
     */
    fun updateUser(){
        // 第一个参数是 className，第二个参数是 objectId
        val record = LCObject.createWithoutData("android_project", SpUtils.getObjectId(this))
        record.put("userName",findViewById<TextView>(R.id.tv_nick_name).text.toString())
        // The key is spelled "signture", and onNext reads back that same key.
        record.put("signture",findViewById<TextView>(R.id.tv_signature).text.toString())
        record.put("img",imgPath)
        record.saveInBackground().subscribe(object : Observer<LCObject> {
            override fun onSubscribe(disposable: Disposable) {}
            // The local user record is rebuilt from the object returned by the save, and it
            // replaces the stored copy. The save holds only the fields put above, so phone and
            // password, which this screen never edits, are kept from the stored copy.
            override fun onNext(savedRecord: LCObject) {
                // 保存成功

                val userName: String? = savedRecord.getString("userName")
                val phone: String? = savedRecord.getString("phone") ?: SpUtils.getUserInfo(this@EditActivity).phone
                val password: String? = savedRecord.getString("password") ?: SpUtils.getUserInfo(this@EditActivity).password
                val signature: String? = savedRecord.getString("signture")
                val avatar: String? = savedRecord.getString("img")
                val user = User()
                user.phone = phone
                user.nickName = userName
                user.password = password
                user.signature = signature
                user.head = avatar
                // Any User field not set above keeps whatever a fresh User() holds.
                SpUtils.saveUserInfo(this@EditActivity,user)
                hideLoading()
                showToast("修改成功")
                finish()
            }
            // On failure the edits stay on screen and in imgPath, so tapping save again retries
            // with the same values.
            override fun onError(throwable: Throwable) {
                // 异常处理
                hideLoading()
                showToast("未知错误")
            }
            override fun onComplete() {

            }
        })
    }


    /**
     * The dialog opens filled with the current nickname. onSure writes its result back to the
     * TextView only, and updateUser later reads that text.
     */
    private fun showNickNameDialog(){
        val dialog = MyDialog(this,findViewById<TextView>(R.id.tv_nick_name).text.toString(),
            DialogType.EDITTEXT_DIALOG)
        dialog.setDialogListener(object : MyDialog.OnDialogListener{
            override fun onSure(string: String?) {
                findViewById<TextView>(R.id.tv_nick_name).text = string
            }
        })
        dialog.show()

    }

    /**
     * Works the same way as the nickname dialog, but for the signature text.
     */
    private fun showSignDialog(){
        val dialog = MyDialog(this,findViewById<TextView>(R.id.tv_signature).text.toString(),
            DialogType.EDITTEXT_DIALOG)
        dialog.setDialogListener(object : MyDialog.OnDialogListener{
            override fun onSure(string: String?) {
                findViewById<TextView>(R.id.tv_signature).text = string
            }
        })
        dialog.show()
    }

}
