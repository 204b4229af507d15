/*
 * Drives the account screens under Robolectric: login and registration, profile editing, settings,
 * password reset, revoking the agreement, and permissions. Each test acts through views and
 * dialogs, then checks the screen or its toast, what SpUtils stored, and the server record found
 * by record() for the test's phone.
 */
package com.dravitro.hang

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.leancloud.LCObject
import cn.leancloud.LCQuery
import com.dravitro.hang.activity.EditActivity
import com.dravitro.hang.activity.LoginActivity
import com.dravitro.hang.activity.PermissionActivity
import com.dravitro.hang.activity.ResetPasswordActivity
import com.dravitro.hang.activity.RevokeActivity
import com.dravitro.hang.activity.SettingActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scrb.baselib.util.SpUtils
import com.scrb.baselib.view.MyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class AccountTest : AppTest() {
    /**
     * JUnit builds a new instance for each test, so each test gets its own phone: 138 followed by
     * nanoTime modulo 100000000, for example 138 then 12345678. A smaller remainder is not
     * zero-padded, so the number comes out shorter.
     */
    private val phone = "138" + System.nanoTime() % 100000000

    private fun login(password: String): LoginActivity {
        val activity = start(LoginActivity::class.java)
        activity.view<EditText>(R.id.et_phone).setText(phone)
        activity.view<EditText>(R.id.et_password).setText(password)
        activity.view<View>(R.id.tv_login).performClick()
        return activity
    }

    /**
     * Queries the android_project class for this phone and blocks until the answer arrives; it
     * returns null when no record matches.
     */
    private fun record(): LCObject? = LCQuery<LCObject>("android_project").whereEqualTo("phone", phone).findInBackground().blockingFirst().firstOrNull()

    /**
     * Taps sure on the newest dialog, which must be a MyDialog or the cast throws, so it may only
     * follow an action that opened one.
     */
    private fun sure() = (ShadowDialog.getLatestDialog() as MyDialog).findViewById<View>(R.id.tv_sure)!!.performClick()

    @Test
    fun loginRegistersAnUnknownPhoneAndStoresTheUser() {
        // The phone is unknown at first, so a successful login here means it was registered: the
        // screen closes, the flag and user are stored, and objectId matches the new record.
        assertTrue(login("123456").isFinishing)
        assertTrue(SpUtils.getLoginState(app))
        assertEquals(phone, SpUtils.getUserInfo(app).phone)
        assertEquals(record()!!.objectId, SpUtils.getObjectId(app))
    }

    @Test
    fun loginChecksFieldsAndPassword() {
        login("123456")
        // Clearing only the flag keeps the registered account, so the next login checks the
        // password again.
        SpUtils.saveLoginState(false, app)
        val wrong = login("654321")
        assertEquals("密码错误", toast())
        assertFalse(wrong.isFinishing || SpUtils.getLoginState(app))
        start(LoginActivity::class.java).view<View>(R.id.tv_login).performClick()
        assertEquals("请输入手机号", toast())
        assertTrue(login("123456").isFinishing)
        assertTrue(SpUtils.getLoginState(app))
    }

    @Test
    fun editSavesNicknameSignatureAndAvatar() {
        login("123456")
        val edit = start(EditActivity::class.java)
        // Tapping the nickname opens an EDITTEXT_DIALOG MyDialog; whatever is typed into its
        // EditText becomes the nickname on sure.
        edit.view<View>(R.id.tv_nick_name).performClick()
        (ShadowDialog.getLatestDialog() as MyDialog).findViewById<EditText>(R.id.et_content)!!.setText("球迷")
        sure()
        assertEquals("球迷", edit.view<TextView>(R.id.tv_nick_name).text.toString())
        edit.view<View>(R.id.iv_head).performClick()
        // Avatar picking is a started activity, and its result is faked with PictureSelector's own
        // result intent holding one LocalMedia path.
        val pick = shadowOf(edit).nextStartedActivityForResult
        val media = LocalMedia().apply { path = "/sdcard/head.png" }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        edit.view<View>(R.id.tv_right_head).performClick()
        // Saving keeps the login phone and password beside the new nickname and head, and also
        // writes the nickname to the record.
        assertTrue(edit.isFinishing)
        assertEquals("球迷", SpUtils.getUserInfo(app).nickName)
        assertEquals("/sdcard/head.png", SpUtils.getUserInfo(app).head)
        assertEquals(phone, SpUtils.getUserInfo(app).phone)
        assertEquals("123456", SpUtils.getUserInfo(app).password)
        assertEquals("球迷", record()!!.getString("userName"))
        val again = start(EditActivity::class.java)
        // A second save without picking a new picture keeps the earlier head path.
        again.view<View>(R.id.tv_right_head).performClick()
        assertEquals("/sdcard/head.png", SpUtils.getUserInfo(app).head)
    }

    @Test
    fun settingClearsCacheSignsOutDeletesAndOpensScreens() {
        login("123456")
        // 4096 bytes of junk in the cache directory show as 4.0KB; after the clear and some
        // main-looper time, the label reads 0K.
        File(app.cacheDir, "junk").writeBytes(ByteArray(4096))
        val setting = start(SettingActivity::class.java)
        assertEquals("4.0KB", setting.view<TextView>(R.id.tv_cache).text.toString())
        setting.view<View>(R.id.rl_clear).performClick()
        idle(1100)
        assertEquals("0K", setting.view<TextView>(R.id.tv_cache).text.toString())
        listOf(R.id.rl_reset to ResetPasswordActivity::class.java, R.id.rl_revoke to RevokeActivity::class.java,
            R.id.rl_permission to PermissionActivity::class.java).forEach { (id, clz) ->
            setting.view<View>(id).performClick()
            assertEquals(clz.name, started()!!.component!!.className)
        }
        // Deleting the account removes the server record and the stored objectId as well as the
        // login flag.
        setting.view<View>(R.id.rl_logout).performClick()
        sure()
        assertEquals("注销成功", toast())
        assertEquals(null, record())
        assertFalse(SpUtils.getLoginState(app))
        assertEquals("", SpUtils.getObjectId(app))
        // The flag is set again by hand, so that exit can be seen to clear it and the stored user
        // as well.
        SpUtils.saveLoginState(true, app)
        val again = start(SettingActivity::class.java)
        again.view<View>(R.id.rl_exit).performClick()
        sure()
        assertFalse(SpUtils.getLoginState(app))
        assertEquals(null, SpUtils.getUserInfo(app).phone)
    }

    private fun reset(old: String, new: String, again: String): ResetPasswordActivity {
        val activity = start(ResetPasswordActivity::class.java)
        activity.view<EditText>(R.id.et_old).setText(old)
        activity.view<EditText>(R.id.et_new).setText(new)
        activity.view<EditText>(R.id.et_again).setText(again)
        activity.view<View>(R.id.tv_submit).performClick()
        return activity
    }

    @Test
    fun resetPasswordChecksThenWritesTheRecord() {
        login("123456")
        // The checks run in order: empty fields, then the old password, then matching new entries.
        // Only the last call passes and closes the screen.
        reset("", "a", "a")
        assertEquals("请填写完整", toast())
        reset("000000", "abc", "abc")
        assertEquals("原密码错误", toast())
        reset("123456", "abc", "abd")
        assertEquals("两次输入的新密码不一致", toast())
        assertTrue(reset("123456", "abc", "abc").isFinishing)
        assertEquals("abc", record()!!.getString("password"))
        assertEquals("abc", SpUtils.getUserInfo(app).password)
    }

    @Test
    fun revokeAsksAgainNextStartAndClosesEverything() {
        login("123456")
        SpUtils.saveIsFirst(false, app)
        val setting = start(SettingActivity::class.java)
        val revoke = start(RevokeActivity::class.java)
        revoke.view<View>(R.id.tv_revoke).performClick()
        sure()
        assertTrue(SpUtils.getFirst(app))
        assertFalse(SpUtils.getLoginState(app))
        assertTrue(setting.isFinishing && revoke.isFinishing)
    }

    @Test
    fun permissionsShowTheirStateAndOpenSettings() {
        // The controller is kept so that pause and resume can be driven after the camera
        // permission is granted, and the label is then read again.
        val controller = org.robolectric.Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("未开启", activity.view<TextView>(R.id.tv_camera).text.toString())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.pause().resume()
        assertEquals("已开启", activity.view<TextView>(R.id.tv_camera).text.toString())
        activity.view<View>(R.id.rl_settings).performClick()
        val intent: Intent = started()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
    }
}
