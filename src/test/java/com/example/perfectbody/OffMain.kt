package com.example.perfectbody

import android.os.Looper
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs a suspending call (a DataStore read or write, a worker's doWork) on a worker thread while the
 * main looper keeps running: a DataStore a previous test's app still observes hangs when blocked on
 * from the main thread.
 */
fun <T> offMain(block: suspend () -> T): T {
    val result = CompletableFuture.supplyAsync { runBlocking { block() } }
    awaitIdling { result.isDone }
    return result.get()
}

/** Waits for the condition with the main looper run between checks (posts from other threads included). */
fun awaitIdling(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Finishes the activities a test started, so that their compositions do not run on into later tests. */
fun finishActivities() {
    App.closeStarted()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.forEach { it.finish() }
    shadowOf(Looper.getMainLooper()).idle()
}
