/*
 * Serves as the launch screen. After a 1250 ms pause it either shows a first-run consent dialog or
 * runs two server checks in sequence. The first check can close the activity outright. Otherwise,
 * including on errors or empty replies, the second check picks the next screen: either a web page
 * whose address the server sends, or MainActivity. The first-run flag is cleared only on
 * agreement, so declining brings the dialog back at the next launch. Both requests are disposed at
 * ON_DESTROY.
 */
package com.dravitro.hang.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.net.ExceptBean
import com.scrb.baselib.retrofit.RequestSubscribe
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.FirstDialog
import com.scrb.baselib.view.MyDialog
import com.dravitro.hang.MainActivity
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import com.dravitro.hang.base.MyApplication
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import org.json.JSONObject

class SplashActivity : BaseActivity() {

    override fun initView() {
        setTransparencyBar()
        runApp()
    }

    private fun initPermission() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe{ aBoolean ->
                if (aBoolean) {
                    runApp()
                } else {
                    showToast("您没有授权应用必要的权限，请在设置中打开授权")
                    runApp()
                }
            }
    }

    private fun runApp(){
        // Nothing cancels this posted callback, so the isFinishing check inside it is what stops a
        // closed splash from continuing.
        Handler(Looper.getMainLooper()).postDelayed({
            // Left before the delay ran out: nothing more to show.
            if (isFinishing) return@postDelayed
            // True means the consent step is still pending; false goes straight to the server
            // checks.
            if (SpUtils.getFirst(this)){
                //是否第一次启动
                showFirstDialog()
            }else{
                checkWebURL()
            }
        }, 1250)

    }

    /**
     * Decline closes the splash and agree saves the flag and continues. The two links open
     * PrivacyActivity, titled with the document to show.
     */
    private fun showFirstDialog(){
        var dialog = FirstDialog(this)
        dialog.setOnDialogListener(object : FirstDialog.OnDialogListener {
            override fun onNotAgree() {
                finish()
            }

            override fun onAgree() {
                // Saved before the network checks run, so their outcome cannot bring the dialog
                // back on later launches.
                SpUtils.saveIsFirst(false,this@SplashActivity)
                checkWebURL()
            }

            override fun onUserAgreement() {
                PrivacyActivity.startActivity(this@SplashActivity,"用户协议")
            }

            override fun onPrivacy() {
                PrivacyActivity.startActivity(this@SplashActivity,"隐私政策")
            }
        })
        dialog.show()
    }

    private fun showDialog(){
        val myDialog = MyDialog(this,"您需要同意${resources.getString(R.string.app_name)}《用户协议》与《隐私政策》，才可以使用相关服务", DialogType.ONLY_BTN_DIALOG)
        myDialog.setDialogListener(object : MyDialog.OnDialogListener {
            override fun onSure(result: String?) {
                showFirstDialog()
            }
        })
        myDialog.show()
    }

    /**
     * Shared by both launch paths: returning users and users who have just agreed.
     */
    private fun checkWebURL(){
        getMySwitch()
    }

    /**
     * Only a reply with status 1 finishes the splash here, opening nothing else. An empty body, a
     * missing status field, another status or a request error all fall through to getRealSwitch.
     * For example, {"status":0} continues and {"status":1} closes.
     */
    private fun getMySwitch(){
        val apiService = RetrofitUtil.getInstance().Api()
        apiService.getSwitch()
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(bindAutoDispose()).subscribe(object : RequestSubscribe<String>(){
                override fun onRequestSuccess(data: String) {
                    if (data.isEmpty()) {
                        getRealSwitch()
                    } else{
                        val json: JSONObject = JSONObject(data)
                        if (json.has("status")){
                            val status = json.getInt("status")
                            if (status == 1) {
                                finish()
                            } else {
                                getRealSwitch()
                            }
                        }else{
                            getRealSwitch()
                        }
                    }
                }

                override fun onRequestError(e: ExceptBean) {
                   getRealSwitch()
                }

            })
    }

    /**
     * Sends the application's channel value. Each path opens one screen and then finishes the
     * splash, so Back does not return to it. Status 1 opens AgentWebActivity with the reply's url
     * under the key "url"; any other reply or an error opens MainActivity.
     */
    private fun getRealSwitch(){
        val apiService = RetrofitUtil.getInstance().Api()
        apiService.getRealSwitch(MyApplication.channelValue)
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(bindAutoDispose()).subscribe(object : RequestSubscribe<String>(){
                override fun onRequestSuccess(data: String) {
                    if (data.isEmpty()) {
                        gotoActivity(MainActivity::class.java)
                        finish()
                    } else {
                        val json = JSONObject(data)
                        if (json.has("status")) {
                            val status = json.getInt("status")
                            val url = json.getString("url")
                            if (status == 1) {
                                val bundle = Bundle()
                                bundle.putString("url", url)
                                gotoActivity(AgentWebActivity::class.java,bundle)
                            } else {
                                gotoActivity(MainActivity::class.java)
                            }
                        }else{
                            gotoActivity(MainActivity::class.java)
                        }
                        finish()
                    }
                }

                override fun onRequestError(e: ExceptBean) {
                    gotoActivity(MainActivity::class.java)
                    finish()
                }

            })
    }

    override fun getLayoutID(): Int = R.layout.activity_splash

    /**
     * Disposing at ON_DESTROY keeps a late response from navigating away from a destroyed
     * activity.
     */
    private fun <T>bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose
            .autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}
