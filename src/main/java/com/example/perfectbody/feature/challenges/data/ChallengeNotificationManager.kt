/*
 * Posts local notifications about challenge events through one channel, registered when the
 * singleton is constructed so every later post has it. Each public notify method builds a title
 * and text, often from a random companion phrase, and passes them with a numeric id to
 * showNotification, which adds a tap intent to MainActivity and posts. Ids are offset by event
 * kind, and reposting an id replaces its notification.
 */
package com.example.perfectbody.feature.challenges.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.example.perfectbody.MainActivity
import com.example.perfectbody.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Управляет уведомлениями о новых челленджах и достижениях.
 * Создаёт канал уведомлений при инициализации.
 */
@Singleton
class ChallengeNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * CHANNEL_ID is used both to register the channel and to build each notification; the name and
     * description are what system settings show for the channel.
     */
    companion object {
        const val CHANNEL_ID = "challenges_channel"
        const val CHANNEL_NAME = "Челленджи"
        const val CHANNEL_DESCRIPTION = "Уведомления о новых челленджах и достижениях"

        // ── Фразы для уведомлений ─────────────────────────────────────────────────

        val genericNotificationPhrases = listOf(
            "🔥 Новый вызов ждёт тебя! Покажи на что способен!",
            "💪 Пора проверить свои силы! Новый челлендж уже доступен!",
            "⚡ Время действовать! Присоединяйся к новому челленджу!",
            "🏆 Хочешь стать лучшим? Новый челлендж стартует прямо сейчас!",
            "🎯 Брось вызов себе! Новый челлендж ждёт участников!",
            "💎 Докажи что ты сильнее! Новый челлендж для настоящих!",
            "🌟 Не стой в стороне! Присоединяйся к челленджу сегодня!",
            "🔱 Элитный вызов! Только для тех, кто не боится трудностей!"
        )

        /**
         * These phrase lists must stay non-empty, because random() throws on an empty list.
         */
        val achievementPhrases = listOf(
            "🏅 Новое достижение разблокировано!",
            "⭐ Ты заслужил это! Новый бейдж!",
            "👑 Легенда! Достижение получено!",
            "🎉 Поздравляем! Новое достижение!"
        )

        val completionPhrases = listOf(
            "🎉 Ты сделал это! Челлендж завершён!",
            "🏆 Победитель! Челлендж выполнен!",
            "💪 Респект! Ты завершил челлендж!",
            "⚡ Невероятно! Челлендж пройден!",
            "🔥 Ты настоящий воин! Челлендж завершён!"
        )
    }

    init {
        createNotificationChannel()
    }

    /**
     * Re-creating an existing channel id keeps the user's changes to it, so repeating this on each
     * construction is harmless.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = CHANNEL_DESCRIPTION
            enableVibration(true)
            enableLights(true)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Показывает уведомление о появлении нового челленджа.
     */
    fun notifyNewChallenge(template: ChallengeTemplate) {
        // A template's notificationText, when set, replaces the generated text entirely; otherwise
        // the text reads emoji, random phrase, name, a dash and the description.
        val title = "🆕 Новый челлендж: ${template.name}"
        val text = template.notificationText
            ?: "${template.emoji} ${genericNotificationPhrases.random()} ${template.name} — ${template.description}"

        // The id has no offset, so renotifying the same template id replaces the earlier notice;
        // hashCode may be negative.
        showNotification(
            id = template.id.hashCode(),
            title = title,
            text = text
        )
    }

    /**
     * Показывает уведомление о завершении челленджа.
     */
    fun notifyChallengeCompleted(challenge: UserChallengeEntity) {
        val title = completionPhrases.random()
        val text = "Челлендж «${challenge.name}» завершён! +${challenge.xpReward} XP 🏆"

        // Completion ids are shifted by 10000, so challenge 7 becomes 10007.
        showNotification(
            id = challenge.id.toInt() + 10000,
            title = title,
            text = text
        )
    }

    /**
     * Показывает уведомление о достижении.
     */
    fun notifyAchievementUnlocked(name: String, emoji: String) {
        val title = achievementPhrases.random()
        val text = "$emoji $name"

        // The same name always gives the same id, so a repeat replaces the old notice; the sum
        // wraps on Int overflow rather than failing.
        showNotification(
            id = name.hashCode() + 20000,
            title = title,
            text = text
        )
    }

    /**
     * Показывает уведомление о старте нового калистенического челленджа.
     */
    fun notifyCalisthenicsChallengeStart(template: ChallengeTemplate) {
        val title = "${template.emoji} Новый калистенический челлендж!"
        // All six candidate texts are built on each call and one is chosen at random, unless
        // notificationText is set.
        val text = template.notificationText
            ?: "${listOf(
                "🔥 Турник зовёт! ${template.name} стартует сегодня! ${template.description}",
                "💪 Площадка ждёт! Новый калистенический челлендж: ${template.name}! Покажи что можешь!",
                "⚡ Вызов брошен! ${template.name}! ${template.description} Принимаешь?",
                "🏆 Новый вызов для воркаутеров! ${template.name}! Будь первым! Стань лучшим!",
                "🔱 Элитный калистенический челлендж: ${template.name}! Только для настоящих!",
                "🧱 ${template.name} стартует прямо сейчас! ${template.description} Ты в деле?"
            ).random()}"

        // The 30000 shift keeps this id apart from the one notifyNewChallenge uses for the same
        // template, so both notices can be shown together.
        showNotification(
            id = template.id.hashCode() + 30000,
            title = title,
            text = text
        )
    }

    private fun showNotification(id: Int, title: String, text: String) {
        // Intent для перехода на экран челленджей
        val intent = Intent(context, MainActivity::class.java).apply {
            // CLEAR_TASK takes effect only together with NEW_TASK; together they start
            // MainActivity in a fresh task, discarding what was on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("navigate_to", "challenges")
        }
        // The notification id as request code gives each notification its own PendingIntent,
        // because extras don't count in PendingIntent matching; a mutability flag is required from
        // Android 12.
        val pendingIntent = PendingIntent.getActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // BigTextStyle lets long text expand. Priority and vibration (0 ms delay, 250 on, 100 off,
        // 250 on) apply before Android 8; after that the channel's settings govern.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setVibrate(longArrayOf(0, 250, 100, 250))
            .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(id, notification)
    }
}
