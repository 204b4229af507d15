/*
 * Holds a view reference between attachView and detachView, and isViewAttached reports whether it
 * is set.
 */
package com.dravitro.hang.base

open class BasePresenter<V : IBaseView> {

    protected var mView: V? = null

    fun attachView(view: IBaseView) {
        // Unchecked cast: a view that is not a V is stored without error.
        this.mView = view as V
    }

    fun detachView() {
        this.mView = null
    }

    fun isViewAttached(): Boolean {
        return this.mView != null
    }
}
