/*
 * Starts the app as the launcher does, on the sample data, and agrees to the first-run dialog. It
 * then waits for the home list to fill, prints every visible text, and saves a 1080 by 1920 image
 * of home. NATIVE graphics mode makes Robolectric draw real pixels, which the image needs.
 */
package com.dravitro.hang

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravitro.hang.activity.SplashActivity
import com.scrb.baselib.view.FirstDialog
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start: the app on stubs/data, started as the launcher starts it. Prints the agreement,
 * agrees, prints what the home tab shows and saves that screen as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle(1300)
        val dialog = ShadowDialog.getLatestDialog() as FirstDialog
        println("== " + dialog.findViewById<TextView>(R.id.tv_content)!!.text)
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        until { splash.isFinishing }
        // The splash's next started intent opens the main screen, so home is built the way the app
        // itself starts it.
        val main = Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
        until { main.findViewById<RecyclerView>(R.id.rv_hot)!!.adapter!!.itemCount > 0 }
        idle(1000)
        val root = main.window.decorView
        // Exact measure specs fix the window size before drawing, since nothing else lays the
        // window out here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        print(root)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== target/home.png")
    }

    private fun print(view: View) {
        // A hidden view returns at once, so nothing inside an invisible or gone group is printed;
        // the walk is depth first, in child order.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
