/*
 * At start-up, reads the CHANNEL meta-data into channelValue, or an empty string when it is
 * absent, and gives RetrofitUtil its base URL.
 */
package com.dravitro.hang.base

import android.app.Application
import android.content.pm.PackageManager
import com.dravitro.hang.R
import com.scrb.baselib.retrofit.RetrofitUtil

class MyApplication : Application() {

    companion object {
        /** The app's channel, from the manifest's CHANNEL meta-data. */
        var channelValue: String = ""
    }

    override fun onCreate() {
        super.onCreate()
        channelValue = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
        // This has to run before the first RetrofitUtil.getInstance, whose constructor reads that
        // URL.
        RetrofitUtil.init(getString(R.string.server_url))
    }
}
