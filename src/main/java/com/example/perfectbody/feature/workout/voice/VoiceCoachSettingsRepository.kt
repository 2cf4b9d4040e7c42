/*
 * Persists voice coach preferences in a Preferences DataStore and exposes them as a stream of
 * VoiceCoachSettings. Reads go through the settings Flow, which rebuilds the whole object from the
 * stored map on every emission and fills each absent key with a fallback value. Writes go either
 * through updateSettings, which stores every field in one edit, or through single-field setters
 * that each touch one key, three of them clamping the number first. All reads and writes share one
 * DataStore file and the private key set.
 */
package com.example.perfectbody.feature.workout.voice

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Declared as a top-level delegate so the process holds a single DataStore for this file name;
 * DataStore does not allow two active instances over the same file in one process.
 */
private val Context.voiceCoachDataStore: DataStore<Preferences>
    by preferencesDataStore(name = "voice_coach_settings")

/**
 * Repository для управления настройками Voice Coach
 */
@Singleton
class VoiceCoachSettingsRepository @Inject constructor(
    private val context: Context
) {

    // The name strings below are what is written to disk: renaming one leaves the old value
    // unread, and that field silently falls back to its default.
    private object PreferencesKeys {
        val IS_ENABLED = booleanPreferencesKey("is_enabled")
        val SPEECH_RATE = floatPreferencesKey("speech_rate")
        val PITCH = floatPreferencesKey("pitch")
        val VOLUME = floatPreferencesKey("volume")
        val VOICE_GENDER = stringPreferencesKey("voice_gender")
        val ANNOUNCE_EXERCISES = booleanPreferencesKey("announce_exercises")
        val COUNT_REPS = booleanPreferencesKey("count_reps")
        val ANNOUNCE_REST = booleanPreferencesKey("announce_rest")
        val MOTIVATION_PHRASES = booleanPreferencesKey("motivation_phrases")
        val WATER_REMINDERS = booleanPreferencesKey("water_reminders")
        val TECHNIQUE_REMINDERS = booleanPreferencesKey("technique_reminders")
        val ADAPTIVE_TIPS = booleanPreferencesKey("adaptive_tips")
        val RECORD_CONGRATULATIONS = booleanPreferencesKey("record_congratulations")
        val SESSION_BEEPS = booleanPreferencesKey("session_beeps")
        val REST_ENCOURAGEMENT = booleanPreferencesKey("rest_encouragement")
        val NEXT_EXERCISE_PREVIEW = booleanPreferencesKey("next_exercise_preview")
        val USER_NAME = stringPreferencesKey("user_name")
        val PAUSE_MUSIC = booleanPreferencesKey("pause_music")
        val LOWER_MUSIC_VOLUME = booleanPreferencesKey("lower_music_volume")
        val MUSIC_VOLUME_REDUCTION = floatPreferencesKey("music_volume_reduction")
        val SELECTED_VOICE_NAME = stringPreferencesKey("selected_voice_name")
        val USE_EMBEDDED_TTS = booleanPreferencesKey("use_embedded_tts")
    }

    /**
     * Получить текущие настройки
     */
    val settings: Flow<VoiceCoachSettings> = context.voiceCoachDataStore.data.map { preferences ->
        VoiceCoachSettings(
            isEnabled = preferences[PreferencesKeys.IS_ENABLED] ?: true,
            speechRate = preferences[PreferencesKeys.SPEECH_RATE] ?: 0.95f,
            pitch = preferences[PreferencesKeys.PITCH] ?: 1.0f,
            volume = preferences[PreferencesKeys.VOLUME] ?: 1.0f,
            voiceGender = try {
                // A missing key yields the MALE name, while a stored string that matches no
                // VoiceGender constant, for example after a constant is renamed, makes valueOf
                // throw IllegalArgumentException.
                VoiceGender.valueOf(preferences[PreferencesKeys.VOICE_GENDER] ?: VoiceGender.MALE.name)
            } catch (e: Exception) {
                // Falling back instead of rethrowing keeps one unreadable stored value from
                // failing the whole emission for every collector of settings.
                VoiceGender.MALE
            },
            announceExercises = preferences[PreferencesKeys.ANNOUNCE_EXERCISES] ?: true,
            countReps = preferences[PreferencesKeys.COUNT_REPS] ?: true,
            announceRest = preferences[PreferencesKeys.ANNOUNCE_REST] ?: true,
            motivationPhrases = preferences[PreferencesKeys.MOTIVATION_PHRASES] ?: true,
            waterReminders = preferences[PreferencesKeys.WATER_REMINDERS] ?: true,
            techniqueReminders = preferences[PreferencesKeys.TECHNIQUE_REMINDERS] ?: true,
            adaptiveTips = preferences[PreferencesKeys.ADAPTIVE_TIPS] ?: true,
            recordCongratulations = preferences[PreferencesKeys.RECORD_CONGRATULATIONS] ?: true,
            sessionBeeps = preferences[PreferencesKeys.SESSION_BEEPS] ?: true,
            restEncouragement = preferences[PreferencesKeys.REST_ENCOURAGEMENT] ?: true,
            nextExercisePreview = preferences[PreferencesKeys.NEXT_EXERCISE_PREVIEW] ?: true,
            userName = preferences[PreferencesKeys.USER_NAME] ?: "",
            selectedVoiceName = preferences[PreferencesKeys.SELECTED_VOICE_NAME] ?: "",
            useEmbeddedTts = preferences[PreferencesKeys.USE_EMBEDDED_TTS] ?: true,
            pauseMusicDuringAnnouncements = preferences[PreferencesKeys.PAUSE_MUSIC] ?: true,
            lowerMusicVolumeDuringAnnouncements = preferences[PreferencesKeys.LOWER_MUSIC_VOLUME] ?: false,
            musicVolumeReduction = preferences[PreferencesKeys.MUSIC_VOLUME_REDUCTION] ?: 0.3f
        )
    }

    /**
     * Обновить все настройки
     */
    suspend fun updateSettings(settings: VoiceCoachSettings) {
        // A single edit call writes all 22 keys in one transaction, so collectors of settings see
        // either none or all of the new values, and afterwards no key is left unset. Values are
        // saved exactly as given: unlike setSpeechRate, setPitch and setVolume, nothing here
        // clamps speechRate, pitch, volume or musicVolumeReduction.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_ENABLED] = settings.isEnabled
            preferences[PreferencesKeys.SPEECH_RATE] = settings.speechRate
            preferences[PreferencesKeys.PITCH] = settings.pitch
            preferences[PreferencesKeys.VOLUME] = settings.volume
            // Stored by constant name, which is the form the valueOf lookup in settings expects.
            preferences[PreferencesKeys.VOICE_GENDER] = settings.voiceGender.name
            preferences[PreferencesKeys.ANNOUNCE_EXERCISES] = settings.announceExercises
            preferences[PreferencesKeys.COUNT_REPS] = settings.countReps
            preferences[PreferencesKeys.ANNOUNCE_REST] = settings.announceRest
            preferences[PreferencesKeys.MOTIVATION_PHRASES] = settings.motivationPhrases
            preferences[PreferencesKeys.WATER_REMINDERS] = settings.waterReminders
            preferences[PreferencesKeys.TECHNIQUE_REMINDERS] = settings.techniqueReminders
            preferences[PreferencesKeys.ADAPTIVE_TIPS] = settings.adaptiveTips
            preferences[PreferencesKeys.RECORD_CONGRATULATIONS] = settings.recordCongratulations
            preferences[PreferencesKeys.SESSION_BEEPS] = settings.sessionBeeps
            preferences[PreferencesKeys.REST_ENCOURAGEMENT] = settings.restEncouragement
            preferences[PreferencesKeys.NEXT_EXERCISE_PREVIEW] = settings.nextExercisePreview
            preferences[PreferencesKeys.USER_NAME] = settings.userName
            preferences[PreferencesKeys.SELECTED_VOICE_NAME] = settings.selectedVoiceName
            preferences[PreferencesKeys.USE_EMBEDDED_TTS] = settings.useEmbeddedTts
            preferences[PreferencesKeys.PAUSE_MUSIC] = settings.pauseMusicDuringAnnouncements
            preferences[PreferencesKeys.LOWER_MUSIC_VOLUME] = settings.lowerMusicVolumeDuringAnnouncements
            preferences[PreferencesKeys.MUSIC_VOLUME_REDUCTION] = settings.musicVolumeReduction
        }
    }

    /**
     * Включить/выключить Voice Coach
     */
    suspend fun setEnabled(enabled: Boolean) {
        // Each single-field setter edits only its own key, so every other stored value stays as it
        // is and unset keys keep reading their fallback. Like every edit call, this suspends until
        // the write is persisted and rethrows a write failure to the caller.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.IS_ENABLED] = enabled
        }
    }

    /**
     * Установить скорость речи
     */
    suspend fun setSpeechRate(rate: Float) {
        // Clamped to 0.5..2.0: a request of 3.0f stores 2.0f and 0.2f stores 0.5f, while the 0.95f
        // default lies inside the range.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.SPEECH_RATE] = rate.coerceIn(0.5f, 2.0f)
        }
    }

    /**
     * Установить высоту голоса
     */
    suspend fun setPitch(pitch: Float) {
        // Uses the same 0.5..2.0 clamp as speech rate, so 0.1f stores 0.5f and 1.0f is stored
        // unchanged.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.PITCH] = pitch.coerceIn(0.5f, 2.0f)
        }
    }

    /**
     * Установить громкость голоса
     */
    suspend fun setVolume(volume: Float) {
        // Clamped to 0.0..1.0: 1.5f stores 1.0f and -0.2f stores 0.0f.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.VOLUME] = volume.coerceIn(0.0f, 1.0f)
        }
    }

    /**
     * Установить пол голоса тренера
     */
    suspend fun setVoiceGender(gender: VoiceGender) {
        // Stored as the constant name so that settings can map it back with valueOf.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.VOICE_GENDER] = gender.name
        }
    }

    /**
     * Установить имя пользователя
     */
    suspend fun setUserName(name: String) {
        // Saved without trimming or a length check; an empty string is stored as is and reads back
        // the same as a key that was never set.
        context.voiceCoachDataStore.edit { preferences ->
            preferences[PreferencesKeys.USER_NAME] = name
        }
    }

    /**
     * Вкл/выкл счёт повторений
     */
    suspend fun setCountReps(enabled: Boolean) {
        // Shorthand for the same single-key edit. Fields with no setter in this class, such as
        // announceExercises and announceRest, change only through updateSettings.
        context.voiceCoachDataStore.edit { it[PreferencesKeys.COUNT_REPS] = enabled }
    }

    /**
     * Вкл/выкл мотивационные фразы
     */
    suspend fun setMotivationPhrases(enabled: Boolean) {
        // Writes only MOTIVATION_PHRASES; readers get the new flag through the next settings
        // emission.
        context.voiceCoachDataStore.edit { it[PreferencesKeys.MOTIVATION_PHRASES] = enabled }
    }

    /**
     * Вкл/выкл напоминания о воде
     */
    suspend fun setWaterReminders(enabled: Boolean) {
        // Writes only WATER_REMINDERS and leaves the other flags untouched.
        context.voiceCoachDataStore.edit { it[PreferencesKeys.WATER_REMINDERS] = enabled }
    }

    /**
     * Вкл/выкл паузу музыки
     */
    suspend fun setPauseMusicDuringAnnouncements(enabled: Boolean) {
        // Touches only PAUSE_MUSIC; LOWER_MUSIC_VOLUME and MUSIC_VOLUME_REDUCTION keep their
        // stored values, so nothing here stops both music flags from being true at the same time.
        context.voiceCoachDataStore.edit { it[PreferencesKeys.PAUSE_MUSIC] = enabled }
    }

    /**
     * Сохранить выбранное имя голоса
     */
    suspend fun setSelectedVoiceName(name: String) {
        // Stores the name verbatim, with no check against the voices available; an empty string
        // reads back the same as never having chosen a voice.
        context.voiceCoachDataStore.edit { it[PreferencesKeys.SELECTED_VOICE_NAME] = name }
    }
}
