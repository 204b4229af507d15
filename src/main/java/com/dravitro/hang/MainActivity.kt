/*
 * Hosts four tab pages in the fl_info container and switches between them from the bottom radio
 * group or from a MessageEvent delivered on the main thread. Both paths go through showFragment.
 * In one transaction it hides every page created so far, then shows the chosen one or creates and
 * adds it on first use. The four nullable fields cache the pages, so each is built at most once
 * per activity instance. A two-press check guards leaving the activity with back.
 */
package com.dravitro.hang

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.scrb.baselib.entity.MessageEvent
import com.dravitro.hang.base.BaseActivity
import com.dravitro.hang.fragment.HomeFragment
import com.dravitro.hang.fragment.MineFragment
import com.dravitro.hang.fragment.NewsFragment
import com.dravitro.hang.fragment.VideoFragment

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_main

    override fun initView() {
        setStatusBarColor(R.color.theme)
        // Page 0 is shown before the listener is set, so the home tab appears without any check
        // change firing.
        showFragment(0)
        rg_tab.setOnCheckedChangeListener { group, i ->
            when(i) {
                R.id.rb_home -> showFragment(0)
                R.id.rb_video -> showFragment(1)
                R.id.rb_news -> showFragment(2)
                R.id.rb_mine -> showFragment(3)
            }
        }
    }
    private var homeFragment: HomeFragment ?= null
    private var videoFragment: VideoFragment ?= null
    private var newsFragment: NewsFragment ?= null
    private var mineFragment: MineFragment ?= null
    /**
     * 展示Fragment
     */
    private fun showFragment(pos: Int) {
        val transaction = supportFragmentManager.beginTransaction() //开启一个事务
        hideAllFragment(transaction)
        // Positions outside 0 to 3 match no branch, so the transaction only hides pages and
        // nothing is shown.
        when(pos) {
            0 -> if (homeFragment == null || transaction.show(homeFragment!!) == null) {
                homeFragment = HomeFragment()
                transaction.add(R.id.fl_info, homeFragment!!)
            }
            1 -> if(videoFragment == null || transaction.show(videoFragment!!) == null) {
                videoFragment = VideoFragment()
                transaction.add(R.id.fl_info, videoFragment!!)
            }
            2 -> if(newsFragment == null || transaction.show(newsFragment!!) == null) {
                newsFragment = NewsFragment()
                transaction.add(R.id.fl_info, newsFragment!!)
            }
            3 -> if(mineFragment == null || transaction.show(mineFragment!!) == null) {
                mineFragment = MineFragment()
                transaction.add(R.id.fl_info, mineFragment!!)
            }
        }
        transaction.commit() //提交事务
    }

    /**
     * 隐藏全部的Fragment
     */
    private fun hideAllFragment(transaction: FragmentTransaction?) {
        homeFragment?.let { transaction?.hide(it) }
        videoFragment?.let { transaction?.hide(it) }
        newsFragment?.let { transaction?.hide(it) }
        mineFragment?.let { transaction?.hide(it) }
    }

    private var lastTime = 0L
    override fun onBackPressed() {
        // lastTime starts at 0, so the first press always warns. For example, a second press 1500
        // ms later exits, while one 2500 ms later warns again and restarts the window.
        if (System.currentTimeMillis() - lastTime > 2000) {
            showToast("再按一次退出程序")
            lastTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 订阅方法，当收到事件的时候，会执行这个方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        showFragment(event.id)
        // Checking a button fires the radio group listener when its state changes, which calls
        // showFragment again with the same position.
        when(event.id) {
            0 -> rb_home.isChecked = true
            1 -> rb_video.isChecked = true
            2 -> rb_news.isChecked = true
            3 -> rb_mine.isChecked = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用super，不保存实例状态
    }
}
