package base

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco

/** The app's Application base: starts Fresco, which the image views and the push image need. */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Fresco.initialize(this)
    }
}
