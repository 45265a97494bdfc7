/*
 * Builds Android Handlers, using a reflectively created asynchronous handler when asked. It also
 * exposes a shared main-looper scheduler and a factory for schedulers on other handlers.
 */
package app.scheduling

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {

    fun createHandler(looper: Looper, async: Boolean) = when {
        async -> createAsync(looper)
        else -> Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null

    // Handler.createAsync is invoked reflectively
    private fun createAsync(looper: Looper): Handler {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(
                null,
                looper
        ) as Handler
    }

    /**
     * This is null if building the async main-looper handler throws, for example when the
     * reflective method lookup fails.
     */
    val handlerScheduler: Scheduler? = runCatching {
        HandlerScheduler(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun newScheduler(handler: Handler, tag: String?): Scheduler = HandlerScheduler(handler, tag)
}
