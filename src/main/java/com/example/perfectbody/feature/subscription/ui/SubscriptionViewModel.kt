/*
 * Holds one subscription screen state and fills it from two sources: the tier and expiry flows of
 * SubscriptionManager, and three blocking HTTP calls to the subscription backend. Each call runs
 * on the IO dispatcher and parses a JSON reply. Promo and status replies are mapped to a
 * SubscriptionTier and written back to the manager, whose flows then update the screen state.
 * Every update copies the current state, so fields owned by other operations survive. The init
 * block starts both collectors before it starts the first status check.
 */
package com.example.perfectbody.feature.subscription.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Payments, promo codes and status; the system property perfectbody.subscription.apiBase names another backend.
private val SUBSCRIPTION_API_BASE: String get() = System.getProperty("perfectbody.subscription.apiBase", "https://backend.example")

/**
 * PerfectBody — SubscriptionViewModel
 *
 * Управляет состоянием подписки:
 * - Создание платежа
 * - Активация промокода
 * - Автоматическая проверка статуса при запуске
 */
class SubscriptionViewModel @Inject constructor(
    val subscriptionManager: SubscriptionManager
) : ViewModel(){

    // Single source of truth for the screen; each writer replaces the whole value through copy()
    // and changes only its own fields.
    private val _uiState = MutableStateFlow(SubscriptionUiState())
    val uiState: StateFlow<SubscriptionUiState> = _uiState.asStateFlow()

    init {
        // Слушаем изменения тарифа из SubscriptionManager
        viewModelScope.launch {
            // The tier field is set only here. Promo and status results reach the screen by going
            // through subscriptionManager and back in through this flow.
            subscriptionManager.currentTier.collect { tier ->
                _uiState.value = _uiState.value.copy(tier = tier)
            }
        }
        // Слушаем дату истечения
        viewModelScope.launch {
            subscriptionManager.expiresAt.collect { date ->
                _uiState.value = _uiState.value.copy(expiresAt = date)
            }
        }
        // Проверяем статус при запуске
        checkSubscriptionStatus()
    }

    // ─── Создание платежа ─────────────────────────────────────────

    fun createPayment(planId: String) {
        // isLoading is set to true here and reset to false on every exit path below: success,
        // missing URL, or any exception.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)

            try {
                val deviceId = subscriptionManager.getDeviceId()
                // HttpURLConnection blocks the thread, so the request and reading the reply run
                // off the main thread.
                val paymentUrl = withContext(Dispatchers.IO) {
                    val url = URL("$SUBSCRIPTION_API_BASE/v1/payment/create")
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "POST"
                        setRequestProperty("Content-Type", "application/json")
                        doOutput = true
                        // Timeouts are in milliseconds, so each stage waits up to 15 seconds.
                        connectTimeout = 15_000
                        readTimeout = 15_000
                    }

                    val body = JSONObject().apply {
                        put("plan", planId)
                        put("device_id", deviceId)
                        put("source", "perfectbody_android")
                    }
                    conn.outputStream.write(body.toString().toByteArray())

                    // Reading responseCode is the point where the request is sent and the reply is
                    // awaited. Only 200 counts as success; any other code, including other 2xx
                    // codes, is treated as an error.
                    val responseCode = conn.responseCode
                    if (responseCode == 200) {
                        val responseText = BufferedReader(InputStreamReader(conn.inputStream)).readText()
                        val json = JSONObject(responseText)
                        // If the reply has no payment_url key, this yields null, which leads to
                        // the generic error branch below.
                        json.optString("payment_url", null)
                    } else {
                        // The error body is read from errorStream when the server supplies one,
                        // and otherwise from inputStream.
                        val errorText = BufferedReader(InputStreamReader(conn.errorStream ?: conn.inputStream)).readText()
                        // If the error body is not JSON, errorMsg stays null and the status code
                        // is shown instead. For example, a 502 with an HTML page gives "Ошибка
                        // (502)".
                        val errorMsg = try {
                            JSONObject(errorText).optString("error")
                        } catch (_: Exception) {
                            null
                        }
                        throw Exception(errorMsg ?: "Ошибка ($responseCode)")
                    }
                }

                if (paymentUrl != null) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        paymentUrl = paymentUrl
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = "Не удалось получить ссылку для оплаты"
                    )
                }

            } catch (e: Exception) {
                // Catches both the exception thrown above and connection failures. The exception
                // message is shown when it exists, otherwise the generic text.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Ошибка соединения"
                )
            }
        }
    }

    // ─── Промокод ─────────────────────────────────────────────────

    fun updatePromoCode(code: String) {
        // Only stores the typed text; nothing is checked until activatePromoCode runs.
        _uiState.value = _uiState.value.copy(promoCodeInput = code)
    }

    fun activatePromoCode() {
        // The input is trimmed, so a code of only spaces returns without a request and without
        // changing state.
        val code = _uiState.value.promoCodeInput.trim()
        if (code.isEmpty()) return

        viewModelScope.launch {
            // Uses its own isPromoLoading flag, so the payment loading state is left as it is.
            _uiState.value = _uiState.value.copy(error = null, isPromoLoading = true)

            try {
                val deviceId = subscriptionManager.getDeviceId()
                val result = withContext(Dispatchers.IO) {
                    val url = URL("$SUBSCRIPTION_API_BASE/v1/pb/promo/activate")
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "POST"
                        setRequestProperty("Content-Type", "application/json")
                        doOutput = true
                        connectTimeout = 15_000
                        readTimeout = 15_000
                    }

                    val body = JSONObject().apply {
                        put("code", code)
                        put("device_id", deviceId)
                    }
                    conn.outputStream.write(body.toString().toByteArray())

                    if (conn.responseCode == 200) {
                        val responseText = BufferedReader(InputStreamReader(conn.inputStream)).readText()
                        JSONObject(responseText)
                    } else {
                        val errorText = BufferedReader(InputStreamReader(conn.errorStream ?: conn.inputStream)).readText()
                        val errorMsg = try {
                            JSONObject(errorText).optString("error")
                        } catch (_: Exception) {
                            null
                        }
                        // responseCode is read a second time here; the connection returns the code
                        // it already received.
                        throw Exception(errorMsg ?: "Ошибка (${conn.responseCode})")
                    }
                }

                // Парсим ответ
                val tierStr = result.optString("tier", "free")
                // Missing keys fall back to these defaults, so a reply without "tier" is treated
                // as free.
                val expiresAt = result.optString("expires_at", "")
                val message = result.optString("message", "Промокод активирован!")

                // Определяем тариф
                val tier = when {
                    // Matching is by substring and in this order. For example, "PB_Ultimate_year"
                    // becomes PRO_ULTIMATE, while "free" or any unknown value becomes FREE.
                    tierStr.contains("pb_ultimate", ignoreCase = true) -> SubscriptionTier.PRO_ULTIMATE
                    tierStr.contains("pb_advanced", ignoreCase = true) -> SubscriptionTier.PRO_ADVANCED
                    tierStr.contains("pb_basic", ignoreCase = true) -> SubscriptionTier.PRO_BASIC
                    else -> SubscriptionTier.FREE
                }

                // A non-pro result leaves the stored subscription as it is, yet the success
                // message below is still shown. Compare the status check, which resets in that
                // case.
                if (tier.isPro) {
                    subscriptionManager.activateSubscription(tier, expiresAt)
                }

                // The input is cleared only on success; after a failure the code stays in the
                // field so it can be retried.
                _uiState.value = _uiState.value.copy(
                    promoCodeInput = "",
                    isPromoLoading = false,
                    promoSuccess = "✅ $message"
                )

            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(
                    error = e.message ?: "Ошибка активации промокода",
                    isPromoLoading = false
                )
            }
        }
    }

    // ─── Проверка статуса подписки ────────────────────────────────

    fun checkSubscriptionStatus() {
        // Runs silently: failures never set error, and only isCheckingStatus changes visibly.
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isCheckingStatus = true)

            try {
                val deviceId = subscriptionManager.getDeviceId()
                val result = withContext(Dispatchers.IO) {
                    // The device id is URL-encoded because it is sent as a query parameter, not in
                    // a JSON body.
                    val url = URL("$SUBSCRIPTION_API_BASE/v1/pb/subscription/status?device_id=${URLEncoder.encode(deviceId, "UTF-8")}")
                    val conn = (url.openConnection() as HttpURLConnection).apply {
                        requestMethod = "GET"
                        // Uses 10 second timeouts, shorter than the two POST requests.
                        connectTimeout = 10_000
                        readTimeout = 10_000
                    }

                    if (conn.responseCode == 200) {
                        val responseText = BufferedReader(InputStreamReader(conn.inputStream)).readText()
                        JSONObject(responseText)
                    } else {
                        // Any non-200 reply gives null, and the locally stored tier is then kept
                        // unchanged.
                        null
                    }
                }

                if (result != null) {
                    val tierStr = result.optString("tier", "free")
                    val expiresAt = result.optString("expires_at", "")

                    val tier = when {
                        tierStr.contains("pb_ultimate", ignoreCase = true) -> SubscriptionTier.PRO_ULTIMATE
                        tierStr.contains("pb_advanced", ignoreCase = true) -> SubscriptionTier.PRO_ADVANCED
                        tierStr.contains("pb_basic", ignoreCase = true) -> SubscriptionTier.PRO_BASIC
                        else -> SubscriptionTier.FREE
                    }

                    // A reply that maps to FREE actively resets the local subscription, so a
                    // server-side expiry takes effect here.
                    if (tier.isPro) {
                        subscriptionManager.activateSubscription(tier, expiresAt)
                    } else {
                        subscriptionManager.resetSubscription()
                    }
                }
            } catch (_: Exception) {
                // Не критично — продолжаем с локальным тарифом
            }

            // Runs after both success and a caught exception, because the catch block swallows the
            // failure. This means the flag is always cleared.
            _uiState.value = _uiState.value.copy(isCheckingStatus = false)
        }
    }

    // ─── Сброс ошибок ─────────────────────────────────────────────

    fun clearError() {
        // Called by the UI once it has shown the error, so the same message is not shown again.
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun clearPromoSuccess() {
        // Clears the one-time promo success message after it has been displayed.
        _uiState.value = _uiState.value.copy(promoSuccess = null)
    }

    fun clearPaymentUrl() {
        // Clears the payment link once the UI has used it, so it is not opened again when the
        // state is emitted again.
        _uiState.value = _uiState.value.copy(paymentUrl = null)
    }
}
