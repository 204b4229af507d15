/*
 * Opens the page given by the "url" extra in an AgentWeb view filling web_view, and forwards
 * pause, resume and destroy to its web lifecycle. Keys go to AgentWeb first. An unhandled back
 * press needs a second press within two seconds to close the screen.
 */
package com.dravitro.hang.activity

import android.view.KeyEvent
import android.widget.LinearLayout

import com.just.agentweb.AgentWeb
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity

import kotlinx.android.synthetic.main.activity_agent_web.*

class AgentWebActivity : BaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_agent_web

    private lateinit var agentWeb: AgentWeb
    override fun initView() {
        setBarTextColorIsDark(true)
        // agentWeb is assigned only inside this block, so the key and lifecycle methods below need
        // the intent to carry extras.
        intent.extras?.let {
            val url = it.getString("url")
            agentWeb = AgentWeb.with(this)
                .setAgentWebParent(web_view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url)
        }
    }

    private var lastTime = 0L
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        // Only the key-down of back is handled here, so the matching key-up does not count as a
        // second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastTime > 2000) {
                showToast("再按一次退出")
                lastTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause() //暂停
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume() //恢复
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
