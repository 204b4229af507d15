/*
 * Shows whether CAMERA and WRITE_EXTERNAL_STORAGE are granted, and offers a row that opens this
 * app's page in the system settings, where the user can change them.
 */
package com.dravitro.hang.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

/**
 * The permissions the app asks for, whether each is granted, and a way to the system settings.
 */
class PermissionActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_permission

    override fun initView() {
        setTitleBar("权限管理")
        findViewById<RelativeLayout>(R.id.rl_settings).setOnClickListener {
            // The package Uri names this app, so the settings page opens on its details.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    /**
     * Refreshing in onResume means the labels change as soon as the user comes back from settings.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tv_camera).text = state(Manifest.permission.CAMERA)
        findViewById<TextView>(R.id.tv_storage).text = state(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun state(permission: String): String =
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) "已开启" else "未开启"
}
