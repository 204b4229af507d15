/*
 * Adds a presenter to BaseFragment. It is created and attached in onViewCreated and detached in
 * onDestroyView. Rx streams passed through bindAutoDispose are disposed when the fragment itself
 * reaches ON_DESTROY.
 */
package com.dravitro.hang.base

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

abstract class BaseMvpFragment<T : BasePresenter<*>>: BaseFragment(), IBaseView {
    protected lateinit var mPresenter: T

    abstract fun createPresenter(): T

    override fun initPresenter() {
        this.mPresenter = createPresenter()
        this.mPresenter.attachView(this)
    }

    override fun removePresenter() {
        // Runs from onDestroyView, so a fragment whose view is rebuilt gets a new presenter each
        // time.
        this.mPresenter.detachView()
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // The scope is the fragment's own lifecycle, not its view's, so streams can outlive a
        // destroyed view.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }

}
