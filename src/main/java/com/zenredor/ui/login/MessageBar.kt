package com.zenredor.ui.login

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Shows a message view for a while; a tap on it runs the action. */
object MessageBar {
    fun show(view: View, scope: CoroutineScope, durationMs: Long, onClick: () -> Unit) {
        view.visibility = View.VISIBLE
        view.setOnClickListener { onClick() }
        scope.launch {
            delay(durationMs)
            view.visibility = View.GONE
        }
    }
}
