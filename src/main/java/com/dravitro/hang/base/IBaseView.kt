/*
 * The contract between presenters and screens: a lifecycle-bound Rx converter plus an error
 * callback.
 */
package com.dravitro.hang.base

import com.scrb.baselib.net.ExceptBean
import com.uber.autodispose.AutoDisposeConverter

interface IBaseView {

    fun <T> bindAutoDispose(): AutoDisposeConverter<T>

    fun onError(e: ExceptBean)

}
