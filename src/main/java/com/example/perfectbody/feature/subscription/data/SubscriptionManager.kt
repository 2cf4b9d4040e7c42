/*
 * Keeps the user's subscription tier, its expiry and per-day feature usage counters in one
 * Preferences DataStore, and turns them into limit decisions and a server registration call.
 * Observers read the stored tier through currentTier, which downgrades an expired paid tier to
 * FREE whenever it is evaluated; isPro, showAds and getCurrentTierSync all derive from it, so
 * checkLimit and getRemainingUsage see the same effective tier. The usage counters share a single
 * usage_date key. Reads treat the counts as zero when that date is not today, and incrementUsage
 * rewrites every counter to zero before counting on the first use of a new day. A caller is
 * expected to call checkLimit before a feature runs and incrementUsage after it, since checking
 * alone never changes a counter.
 */
package com.example.perfectbody.feature.subscription.data

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// ── DataStore ─────────────────────────────────────────────────────────────────

private val Context.subscriptionDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "subscription_prefs")

/**
 * Hilt singleton holding only the application context, which the DataStore delegate and the
 * content resolver need; all state lives in the shared subscription_prefs store.
 */
@Singleton
class SubscriptionManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    // Preference keys and the tier-limit table belong to the companion, so every instance reads
    // them; TIER_LIMITS is public and can be read without an instance.
    companion object {
        // Device registration; the system property perfectbody.subscription.baseUrl names another server.
        val BASE_URL: String get() = System.getProperty("perfectbody.subscription.baseUrl", "https://subscription.example")

        private val KEY_TIER = stringPreferencesKey("subscription_tier")
        private val KEY_EXPIRES_AT = stringPreferencesKey("subscription_expires_at")
        /**
         * Holds the id built once by getDeviceId; resetSubscription does not touch it.
         */
        private val KEY_DEVICE_ID = stringPreferencesKey("device_id")

        // Usage counters
        private val KEY_USAGE_DATE = stringPreferencesKey("usage_date")
        /**
         * One Int counter per daily-limited feature; each value is meaningful only together with
         * KEY_USAGE_DATE, and SAVED_PLANS has no counter.
         */
        private val KEY_USAGE_TRAINER = intPreferencesKey("usage_trainer_messages")
        private val KEY_USAGE_LAB = intPreferencesKey("usage_lab_results")
        private val KEY_USAGE_PDF_WORKOUT = intPreferencesKey("usage_pdf_workout")
        private val KEY_USAGE_PDF_DIET = intPreferencesKey("usage_pdf_diet")
        private val KEY_USAGE_PLAN_GEN = intPreferencesKey("usage_plan_generation")

        // Tier limits; 999 means unlimited
        val TIER_LIMITS: Map<SubscriptionTier, TierLimits> = mapOf(
            SubscriptionTier.FREE to TierLimits(
                trainerMessages = 3,   // 3 сообщения в день
                labResults = 1,        // 1 анализ
                pdfWorkout = 1,        // 1 PDF
                pdfDiet = 1,           // 1 PDF
                planGeneration = 1,    // 1 полный план
                savedPlans = 1,        // 1 сохранение
                adsEnabled = true
            ),
            SubscriptionTier.PRO_BASIC to TierLimits(
                trainerMessages = 3,   // 3 сообщения в день
                labResults = 1,        // 1 анализ
                pdfWorkout = 3,        // 3 PDF
                pdfDiet = 3,           // 3 PDF
                planGeneration = 3,    // 3 полных плана
                savedPlans = 5,        // 5 сохраненных планов
                adsEnabled = false
            ),
            SubscriptionTier.PRO_ADVANCED to TierLimits(
                trainerMessages = 30,  // 30 сообщений в день
                labResults = 10,       // 10 анализов
                pdfWorkout = 999,      // Безлимит
                pdfDiet = 999,         // Безлимит
                planGeneration = 5,    // 5 полных планов
                savedPlans = 20,       // 20 сохраненных планов
                adsEnabled = false
            ),
            SubscriptionTier.PRO_ULTIMATE to TierLimits(
                trainerMessages = 50,  // 50 сообщений в день
                labResults = 10,       // 10 анализов
                pdfWorkout = 999,      // Безлимит
                pdfDiet = 999,         // Безлимит
                planGeneration = 10,   // 10 полных планов
                savedPlans = 999,      // Безлимит
                adsEnabled = false
            )
        )
    }

    /** Device ID — generated once and stored */
    suspend fun getDeviceId(): String {
        // Reads one snapshot of the store; only a missing or empty stored id leads to generation
        // and a write, otherwise the stored id is returned unchanged.
        val prefs = context.subscriptionDataStore.data.first()
        var id = prefs[KEY_DEVICE_ID]
        if (id.isNullOrEmpty()) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Joins the platform ANDROID_ID with the current time in milliseconds written in base
            // 36, for example 1000 becomes "rs", giving a string such as pb_<androidId>_<base36
            // time>.
            id = "pb_${androidId}_${System.currentTimeMillis().toString(36)}"
            context.subscriptionDataStore.edit { it[KEY_DEVICE_ID] = id!! }
        }
        // Typed as String because the isNullOrEmpty contract proves id non-null when the check is
        // false, and the other branch has just assigned it.
        return id
    }


    // ─── Flow-based observers ────────────────────────────────────────────────

    /** Текущий тариф пользователя */
    val currentTier: Flow<SubscriptionTier> = context.subscriptionDataStore.data.map { prefs ->
        val tierName = prefs[KEY_TIER] ?: SubscriptionTier.FREE.name
        // Check expiration
        val expiresAt = prefs[KEY_EXPIRES_AT]
        // FREE never expires, and a paid tier with no stored expiry is kept without any time
        // check.
        if (expiresAt != null && tierName != SubscriptionTier.FREE.name) {
            try {
                // Expiry is compared with the clock only when this map runs, on each store
                // emission; one-shot reads through first() therefore compare against the current
                // time.
                val expiry = LocalDateTime.parse(
                    expiresAt, DateTimeFormatter.ISO_DATE_TIME
                )
                // Example: a stored PRO_ADVANCED whose expiry was one minute ago yields FREE,
                // while the stored tier name itself is left as it is.
                if (expiry.isBefore(LocalDateTime.now())) {
                    // Subscription expired — treat as FREE
                    return@map SubscriptionTier.FREE
                }
            } catch (_: Exception) {
                // Parsing error — keep current tier
            }
        }
        // A stored name that matches no enum entry also falls back to FREE.
        SubscriptionTier.entries.find { it.name == tierName } ?: SubscriptionTier.FREE
    }

    /** Дата истечения подписки (ISO string или null) */
    val expiresAt: Flow<String?> = context.subscriptionDataStore.data.map { prefs ->
        prefs[KEY_EXPIRES_AT]
    }

    /** Является ли пользователь платным */
    val isPro: Flow<Boolean> = currentTier.map { it.isPro }

    /** Отображать ли рекламу */
    val showAds: Flow<Boolean> = currentTier.map { tier ->
        TIER_LIMITS[tier]?.adsEnabled ?: true
    }

    // ─── One-shot access ─────────────────────────────────────────────────────

    /** Текущий тариф (однократное чтение) */
    suspend fun getCurrentTierSync(): SubscriptionTier {
        // Takes the first emission of currentTier, so it applies the same expiry downgrade that
        // observers see.
        return currentTier.first()
    }

    // ─── Mutators ────────────────────────────────────────────────────────────

    /** Активировать подписку */
    suspend fun activateSubscription(tier: SubscriptionTier, expiresAt: String) {
        // Tier and expiry are written in one edit transaction, so an observer never sees the new
        // tier paired with the old expiry.
        context.subscriptionDataStore.edit { prefs ->
            prefs[KEY_TIER] = tier.name
            // The string is stored as given; currentTier parses it with ISO_DATE_TIME, so it must
            // be an ISO date-time for the expiry check to take effect.
            prefs[KEY_EXPIRES_AT] = expiresAt
        }
    }

    /** Сбросить подписку на FREE */
    suspend fun resetSubscription() {
        // Usage counters and the device id are left unchanged; only the tier and its expiry are
        // reset.
        context.subscriptionDataStore.edit { prefs ->
            prefs[KEY_TIER] = SubscriptionTier.FREE.name
            prefs.remove(KEY_EXPIRES_AT)
        }
    }

    // ─── Limits checking ─────────────────────────────────────────────────────

    /**
     * Проверяет можно ли пользователю использовать фичу.
     * @return Pair(allowed: Boolean, message: String)
     */
    suspend fun checkLimit(feature: FeatureLimit): Pair<Boolean, String> {
        // The effective tier comes from currentTier, so an expired subscription is checked against
        // the FREE limits.
        val tier = getCurrentTierSync()
        // Every tier has an entry in TIER_LIMITS, so this error pair is reached only if a tier is
        // added without limits.
        val limits = TIER_LIMITS[tier] ?: return Pair(false, "Ошибка конфигурации")
        // LocalDate.toString gives the ISO year-month-day form that incrementUsage also stores, so
        // a plain string comparison decides whether the day has changed.
        val today = LocalDate.now().toString()

        val prefs = context.subscriptionDataStore.data.first()
        // A missing usage date, meaning nothing has been counted yet, also counts as a new day, so
        // every counter reads as 0.
        val usageDate = prefs[KEY_USAGE_DATE] ?: ""
        val isNewDay = usageDate != today

        // Pairs the tier's cap with today's count for the feature; on a new day the stored count
        // is ignored rather than cleared, because clearing happens only in incrementUsage.
        val (maxAllowed, currentUsage) = when (feature) {
            FeatureLimit.TRAINER_MESSAGES -> limits.trainerMessages to if (isNewDay) 0 else (prefs[KEY_USAGE_TRAINER] ?: 0)
            FeatureLimit.LAB_RESULTS -> limits.labResults to if (isNewDay) 0 else (prefs[KEY_USAGE_LAB] ?: 0)
            FeatureLimit.PDF_WORKOUT -> limits.pdfWorkout to if (isNewDay) 0 else (prefs[KEY_USAGE_PDF_WORKOUT] ?: 0)
            FeatureLimit.PDF_DIET -> limits.pdfDiet to if (isNewDay) 0 else (prefs[KEY_USAGE_PDF_DIET] ?: 0)
            FeatureLimit.PLAN_GENERATION -> limits.planGeneration to if (isNewDay) 0 else (prefs[KEY_USAGE_PLAN_GEN] ?: 0)
            FeatureLimit.SAVED_PLANS -> return true to "" // Сохранения здесь не ограничиваются
        }

        // 999 marks an unlimited feature, which passes without reading its counter, for example
        // PDF_WORKOUT on PRO_ADVANCED.
        if (maxAllowed >= 999) return true to "" // Безлимит

        // Example: FREE with 3 trainer messages already counted today gives 3 >= 3, so a fourth is
        // refused; with 2 counted it is allowed.
        if (currentUsage >= maxAllowed) {
            // The SAVED_PLANS branch is present only because the when must be exhaustive; that
            // feature has already returned above.
            val featureName = when (feature) {
                FeatureLimit.TRAINER_MESSAGES -> "сообщений фитнес-эксперту"
                FeatureLimit.LAB_RESULTS -> "анализов"
                FeatureLimit.PDF_WORKOUT -> "PDF тренировок"
                FeatureLimit.PDF_DIET -> "PDF диет"
                FeatureLimit.PLAN_GENERATION -> "генераций плана"
                FeatureLimit.SAVED_PLANS -> "сохранений"
            }
            // The message names the next tier up from the current one; PRO_ULTIMATE has nothing
            // higher, so it names the maximal limit instead.
            val tierName = when (tier) {
                SubscriptionTier.FREE -> "PRO за 390₽/мес"
                SubscriptionTier.PRO_BASIC -> "PRO+ за 990₽/мес"
                SubscriptionTier.PRO_ADVANCED -> "MAX за 1990₽/мес"
                SubscriptionTier.PRO_ULTIMATE -> "Максимальный лимит"
            }
            // The text says "per day" for every feature, matching the single daily reset that all
            // the counters share.
            return false to "Лимит $featureName исчерпан (${currentUsage}/${maxAllowed} в день). Оформите $tierName для увеличения лимитов!"
        }

        return true to ""
    }

    /**
     * Увеличивает счетчик использования фичи.
     * Автоматически сбрасывает счетчики если новый день.
     */
    suspend fun incrementUsage(feature: FeatureLimit) {
        // today is taken once, before the edit, so the date stamp and the new-day test inside use
        // the same value.
        val today = LocalDate.now().toString()
        // The read, compare and write run inside one edit transaction, so increments made
        // concurrently through this store are applied one after another.
        context.subscriptionDataStore.edit { prefs ->
            val usageDate = prefs[KEY_USAGE_DATE] ?: ""
            val isNewDay = usageDate != today

            // checkLimit and getRemainingUsage only read the date and never clear the counters;
            // this branch is the one place where stale counts are zeroed and the new date is
            // recorded.
            if (isNewDay) {
                // Сброс всех счетчиков при новом дне
                prefs[KEY_USAGE_DATE] = today
                prefs[KEY_USAGE_TRAINER] = 0
                prefs[KEY_USAGE_LAB] = 0
                prefs[KEY_USAGE_PDF_WORKOUT] = 0
                prefs[KEY_USAGE_PDF_DIET] = 0
                prefs[KEY_USAGE_PLAN_GEN] = 0
            }

            when (feature) {
                FeatureLimit.TRAINER_MESSAGES -> {
                    // On a new day current is 0 whatever was stored, so the first use of a day
                    // stores 1.
                    val current = if (isNewDay) 0 else (prefs[KEY_USAGE_TRAINER] ?: 0)
                    prefs[KEY_USAGE_TRAINER] = current + 1
                }
                FeatureLimit.LAB_RESULTS -> {
                    val current = if (isNewDay) 0 else (prefs[KEY_USAGE_LAB] ?: 0)
                    prefs[KEY_USAGE_LAB] = current + 1
                }
                FeatureLimit.PDF_WORKOUT -> {
                    val current = if (isNewDay) 0 else (prefs[KEY_USAGE_PDF_WORKOUT] ?: 0)
                    prefs[KEY_USAGE_PDF_WORKOUT] = current + 1
                }
                FeatureLimit.PDF_DIET -> {
                    val current = if (isNewDay) 0 else (prefs[KEY_USAGE_PDF_DIET] ?: 0)
                    prefs[KEY_USAGE_PDF_DIET] = current + 1
                }
                FeatureLimit.PLAN_GENERATION -> {
                    val current = if (isNewDay) 0 else (prefs[KEY_USAGE_PLAN_GEN] ?: 0)
                    prefs[KEY_USAGE_PLAN_GEN] = current + 1
                }
                FeatureLimit.SAVED_PLANS -> {
                    // Сохранения не считаются
                }
            }
        }
    }

    /**
     * Возвращает сколько осталось использований фичи сегодня
     */
    suspend fun getRemainingUsage(feature: FeatureLimit): Int {
        // Uses the same effective tier and day test as checkLimit but has no early exit for
        // SAVED_PLANS, so that feature reports its savedPlans cap.
        val tier = getCurrentTierSync()
        val limits = TIER_LIMITS[tier] ?: return 0
        val today = LocalDate.now().toString()
        val prefs = context.subscriptionDataStore.data.first()
        val usageDate = prefs[KEY_USAGE_DATE] ?: ""

        // Example: SAVED_PLANS on PRO_BASIC gives 5 - 0 = 5, since that feature has no counter; on
        // PRO_ULTIMATE its cap of 999 is returned as it is.
        val maxAllowed = when (feature) {
            FeatureLimit.TRAINER_MESSAGES -> limits.trainerMessages
            FeatureLimit.LAB_RESULTS -> limits.labResults
            FeatureLimit.PDF_WORKOUT -> limits.pdfWorkout
            FeatureLimit.PDF_DIET -> limits.pdfDiet
            FeatureLimit.PLAN_GENERATION -> limits.planGeneration
            FeatureLimit.SAVED_PLANS -> limits.savedPlans
        }

        // Returns the 999 marker itself, not a computed remainder, so callers can compare the
        // result with 999 to detect an unlimited feature.
        if (maxAllowed >= 999) return 999 // Безлимит

        // When the stored date is not today, usage is 0 and the full cap is reported, matching
        // checkLimit.
        val currentUsage = if (usageDate != today) 0 else {
            when (feature) {
                FeatureLimit.TRAINER_MESSAGES -> prefs[KEY_USAGE_TRAINER] ?: 0
                FeatureLimit.LAB_RESULTS -> prefs[KEY_USAGE_LAB] ?: 0
                FeatureLimit.PDF_WORKOUT -> prefs[KEY_USAGE_PDF_WORKOUT] ?: 0
                FeatureLimit.PDF_DIET -> prefs[KEY_USAGE_PDF_DIET] ?: 0
                FeatureLimit.PLAN_GENERATION -> prefs[KEY_USAGE_PLAN_GEN] ?: 0
                FeatureLimit.SAVED_PLANS -> 0
            }
        }

        // Clamped at 0 so that a count above the current cap gives no negative number: 5 lab
        // results counted today, after a drop from PRO_ADVANCED to FREE with its cap of 1, returns
        // 0.
        return (maxAllowed - currentUsage).coerceAtLeast(0)
    }

    // ─── Server registration ───────────────────────────────────────────────

    /**
     * Register device and tier on the server.
     */
    suspend fun registerDevice() {
        // Any failure other than cancellation is logged and swallowed, so callers do not need to
        // handle errors from this method.
        try {
            // Runs the DataStore reads and the blocking HttpURLConnection work on the IO
            // dispatcher.
            withContext(Dispatchers.IO) {
                // Creates and stores the device id if none exists yet, so registering also
                // initialises it.
                val deviceId = getDeviceId()
                val tier = getCurrentTierSync()
                // Expiry is read raw from the store while tier is the effective one, so an expired
                // subscription is sent as free along with its old expiry.
                val expiresAt = context.subscriptionDataStore.data.first()[KEY_EXPIRES_AT]

                // Falls back to "1.0" when versionName is null or the package lookup throws.
                val appVersion = try {
                    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    pInfo.versionName ?: "1.0"
                } catch (_: Exception) { "1.0" }

                // tier carries serverPlanId rather than the enum name, and tier_expires_at is
                // written as a quoted string when present and as JSON null otherwise.
                val json = """
                    {
                        "device_id": "$deviceId",
                        "tier": "${tier.serverPlanId}",
                        "tier_expires_at": ${if (expiresAt != null) "\"$expiresAt\"" else "null"},
                        "app_version": "$appVersion",
                        "android_version": "${Build.VERSION.RELEASE}",
                        "device_model": "${Build.MANUFACTURER} ${Build.MODEL}"
                    }
                """.trimIndent()

                // BASE_URL is evaluated on each call, so a system property set at runtime applies
                // to the next registration.
                val url = URL("$BASE_URL/api/pb/register")
                val conn = url.openConnection() as HttpURLConnection
                try {
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Content-Type", "application/json")
                    // The connect and read steps each time out after 10 seconds; a timeout throws
                    // and is logged by the outer catch.
                    conn.connectTimeout = 10_000
                    conn.readTimeout = 10_000
                    // Must be set before outputStream is requested, so that the request body can
                    // be written.
                    conn.doOutput = true
                    conn.outputStream.use { it.write(json.toByteArray()) }
                    // Reading responseCode completes the request; the code is only logged, and the
                    // response body is not read.
                    val code = conn.responseCode
                    Log.d("PB_REGISTER", "Device registered: $code ($deviceId)")
                } finally {
                    // disconnect runs even when writing or reading throws, releasing the
                    // connection.
                    conn.disconnect()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that structured concurrency still works; the generic
            // catch below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Log.w("PB_REGISTER", "Registration failed (non-critical): ${e.message}")
            // Non-critical — failure is only logged
        }
    }
}
