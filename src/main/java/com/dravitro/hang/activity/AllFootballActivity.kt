/*
 * Builds a scrollable tab strip over a ViewPager of six football fragments and opens on the page
 * given by the "pos" extra.
 */
package com.dravitro.hang.activity

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.scrb.baselib.adapter.MyFragmentAdapter
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import com.dravitro.hang.fragment.football.AFCFootballFragment
import com.dravitro.hang.fragment.football.DreamFootballFragment
import com.dravitro.hang.fragment.football.LoveFootballFragment
import com.dravitro.hang.fragment.football.OldFootballFragment
import com.dravitro.hang.fragment.football.PeopleFootballFragment
import com.dravitro.hang.fragment.football.WomenFootballFragment

import kotlinx.android.synthetic.main.activity_all_football.*

class AllFootballActivity : BaseActivity() {
    override fun getLayoutID(): Int = R.layout.activity_all_football

    // Titles are applied by index, so this order must match the order in which fragments are added
    // to tabFragments below.
    private val tabTitles  = arrayOf("我爱足球", "中老年足球", "女孩足球节", "梦想中国", "人民足球", "AFC草根足球")
    private val tabFragments = arrayListOf<Fragment>()
    override fun initView() {
        setBarTextColorIsDark(true)
        val pos = intent.extras?.getInt("pos", 0)
        iv_back_head.setOnClickListener { finish() }
        tabFragments.add(LoveFootballFragment())
        tabFragments.add(OldFootballFragment())
        tabFragments.add(WomenFootballFragment())
        tabFragments.add(DreamFootballFragment())
        tabFragments.add(PeopleFootballFragment())
        tabFragments.add(AFCFootballFragment())
        viewpager.adapter = MyFragmentAdapter(supportFragmentManager, tabFragments)
        // Passing false means the tabs are not rebuilt from the adapter when its data changes;
        // titles are set by hand in the loop that follows.
        tab_layout.setupWithViewPager(viewpager, false)
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE //可滑动
        for (i in tabTitles.indices) {
            tab_layout.getTabAt(i)?.text = tabTitles[i]
        }
        // Requires an extras bundle, since pos is null without one and the assertion then throws;
        // a missing "pos" key falls back to page 0.
        viewpager.currentItem = pos!!
    }
}
