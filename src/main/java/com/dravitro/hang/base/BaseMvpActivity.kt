/*
 * Adds a presenter to BaseActivity. The subclass builds it in createPresenter, it is attached
 * during onCreate's initPresenter hook and detached in onDestroy. Rx streams bound with
 * bindAutoDispose end when the activity reaches ON_DESTROY.
 */
package com.dravitro.hang.base

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), IBaseView {

    protected lateinit var mPresenter: T

    abstract fun createPresenter(): T

    override fun initPresenter() {
        // This runs before initView, so views and adapters can already call mPresenter.
        this.mPresenter = createPresenter()
        this.mPresenter.attachView(this)
    }

    override fun removePresenter() {
        this.mPresenter.detachView()
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Subscriptions converted with this are disposed on ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }

}
