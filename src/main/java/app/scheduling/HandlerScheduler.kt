package app.scheduling

import android.os.Handler
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/** Runs the dispatched work on the handler's looper; the name is what toString shows. */
class HandlerScheduler(private val handler: Handler, private val name: String? = null) : Scheduler() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun toString(): String = name ?: handler.toString()
}
