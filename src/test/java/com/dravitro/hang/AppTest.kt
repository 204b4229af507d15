package com.dravitro.hang

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import server.ContentServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration

/** Starts the content server stand-in at the app's server setting, on the sample data unless a test gives its own. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private var server: ContentServer? = null

    @Before
    fun startServer() = serve(File("stubs/data"))

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Serves these files (name to content) instead, e.g. "fbPeople.json"; none at all gives every endpoint an empty body. */
    fun serve(vararg files: Pair<String, String>) {
        val dir = Files.createTempDirectory("data").toFile()
        files.forEach { (name, text) -> File(dir, name).apply { parentFile.mkdirs() }.writeText(text) }
        serve(dir)
    }

    fun serve(dir: File) {
        server?.stop()
        server = ContentServer(dir, URI(app.getString(R.string.server_url)).port)
    }

    /** Runs the main looper, its clock moving on, until the condition holds (background work goes on meanwhile). */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Runs block with the requests it starts held back, then lets them answer, rethrowing what an answer threw. */
    fun <T> answerAfter(block: () -> T): T {
        val io = TestScheduler()
        val thrown = mutableListOf<Throwable>()
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setErrorHandler { thrown += it }
        try {
            return block().also { io.triggerActions(); idle(100); thrown.firstOrNull()?.let { throw it } }
        } finally {
            RxJavaPlugins.reset()
        }
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <A : Activity> start(clz: Class<A>, extras: Bundle? = null): A =
        Robolectric.buildActivity(clz, Intent(app, clz).apply { extras?.let { putExtras(it) } }).setup().get()

    fun started(): Intent? = shadowOf(app).nextStartedActivity

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!
}
