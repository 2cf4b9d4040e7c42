/*
 * Re-sends an OkHttp request after an IOException; with the default maxRetries of 2, it makes up
 * to three attempts, sleeping 1 s and then 2 s between them.
 */
package com.example.perfectbody.feature.ai.data

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

// Interceptors
class RetryInterceptor(private val maxRetries: Int = 2) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tryCount = 0
        while (tryCount <= maxRetries) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // The final failure is rethrown unchanged.
                if (tryCount == maxRetries) throw e
                Thread.sleep(1000L * (tryCount + 1))
                tryCount++
            }
        }
        throw IOException("Не удалось подключиться к серверу после $maxRetries попыток")
    }
}
