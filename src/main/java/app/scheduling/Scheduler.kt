package app.scheduling

import kotlinx.coroutines.CoroutineDispatcher

/** A coroutine dispatcher that runs its work on one thread's message loop. */
abstract class Scheduler : CoroutineDispatcher()
