/*
 * initView reads the FBXiazaiBean under "pdf" and downloads its url off the main thread. On
 * success it records the entry with SpUtils.savePdf and draws every page into the ll_pages layout.
 * Any download failure, including a non-2xx status, ends in a toast instead. The subscription is
 * tied to ON_DESTROY, so no result arrives after the screen is gone.
 */
package com.dravitro.hang.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import com.scrb.baselib.entity.FBXiazaiBean
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scrb.baselib.util.SpUtils
import com.dravitro.hang.R
import com.dravitro.hang.base.BaseActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the "pdf" file into the app's files, shows its pages and records it in the download list.
 */
class PdfActivity : BaseActivity() {

    override fun getLayoutID(): Int = R.layout.activity_pdf

    override fun initView() {
        val pdf = intent.extras?.getSerializable("pdf") as FBXiazaiBean? ?: return
        setTitleBar(pdf.title)
        showLoading("下载中")
        // fromCallable lets the blocking execute run on the io scheduler and routes anything
        // download throws to the error callback.
        Observable.fromCallable { download(pdf.url) }
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .`as`(AutoDispose.autoDisposable<File>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ file ->
                hideLoading()
                SpUtils.savePdf(this, pdf)
                showPages(file)
            }, {
                hideLoading()
                showToast("下载失败")
            })
    }

    private fun download(url: String): File {
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        response.use {
            if (!it.isSuccessful) throw IllegalStateException("HTTP " + it.code())
            // The name comes from url.hashCode(), so the same url always writes the same file, and
            // a negative hash gives a name like -1234.pdf.
            val file = File(File(filesDir, "pdf").apply { mkdirs() }, url.hashCode().toString() + ".pdf")
            file.writeBytes(it.body()!!.bytes())
            return file
        }
    }

    private fun showPages(file: File) {
        val pages = findViewById<LinearLayout>(R.id.ll_pages)
        try {
            val renderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            try {
                for (i in 0 until renderer.pageCount) {
                    val page = renderer.openPage(i)
                    // The bitmap is twice the page size in points: a 612 by 792 page gives a 1224
                    // by 1584 bitmap, about 7.8 million bytes at four bytes a pixel.
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    // Rendering does not paint a background, so white is filled in first.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    page.close()
                    val image = ImageView(this)
                    image.adjustViewBounds = true
                    image.setImageBitmap(bitmap)
                    pages.addView(image)
                }
            } finally {
                renderer.close()
            }
        } catch (e: Exception) {
            showToast("文件无法打开")
        }
    }
}
