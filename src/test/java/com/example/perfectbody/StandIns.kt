/*
 * Starting the servers and setting the properties both happen in the object's initializer, which
 * Kotlin runs once, on first access. Tests therefore only need to touch StandIns before the app
 * reads these properties.
 */
package com.example.perfectbody

import com.example.perfectbody.stubs.DeepSeekStandInServer
import com.example.perfectbody.stubs.OpenFoodFactsStandInServer
import com.example.perfectbody.stubs.SubscriptionStandInServer

/** Starts the stand-in servers once per test JVM and points the app's settings at them (README). */
object StandIns {
    val deepSeek: DeepSeekStandInServer = DeepSeekStandInServer.start()
    val subscription: SubscriptionStandInServer = SubscriptionStandInServer.start()
    val openFoodFacts: OpenFoodFactsStandInServer = OpenFoodFactsStandInServer.start()

    /**
     * Runs after the three servers above have started, because properties initialize in
     * declaration order. Both subscription keys get the same apiBase.
     */
    init {
        System.setProperty("perfectbody.deepseek.baseUrl", deepSeek.baseUrl())
        System.setProperty("perfectbody.subscription.apiBase", subscription.apiBase())
        System.setProperty("perfectbody.subscription.baseUrl", subscription.apiBase())
        System.setProperty("perfectbody.openfoodfacts.baseUrl", openFoodFacts.baseUrl())
    }
}
