/*
 * Plays one video full screen from the url and title passed in the intent extras. It forwards the
 * activity's lifecycle, configuration, volume-key and back events to the mPlayer view, so the
 * player can pause, resume, release and react to rotation.
 */
package com.dravitro.hang.activity

import android.content.res.Configuration
import android.view.KeyEvent
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import kotlinx.android.synthetic.main.activity_video.*

class VideoPlayActivity : BaseActivity() {
    private var url: String? = ""
    private var title: String? = ""

    override fun initView() {
        // Both fields become null when the intent carries no extras.
        intent.extras.apply {
            url = this?.getString("url")
            title = this?.getString("title")
        }
        createPlayer()
    }

    private fun createPlayer(){
        mPlayer.init()
            .setTitle(title)
            .alwaysFullScreen()
            .setVideoPath(url)
            .setMediaQuality(2)
            .start()
    }

    override fun getLayoutID(): Int =R.layout.activity_video

    override fun onResume() {
        super.onResume()
        mPlayer.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPlayer.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPlayer.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mPlayer.configurationChanged(newConfig)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The player sees volume keys first; returning true consumes the key so the default
        // handling does not also run.
        if (mPlayer.handleVolumeKey(keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Back is offered to the player first, and the activity closes only when the player
        // returns false.
        if (mPlayer.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
