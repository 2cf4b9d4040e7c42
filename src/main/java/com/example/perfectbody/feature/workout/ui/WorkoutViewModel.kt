/*
 * Keeps the workout-plan screen state in one StateFlow and builds AI-generated plans. A collector
 * started at construction copies every plan-list emission from WorkoutDao into that state, while
 * create and delete calls only write to the DAO. AI generation puts the user profile, the survey
 * answers and up to 100 stored exercise names into a system prompt, then sends it to the DeepSeek
 * chat completion API. It parses the JSON reply and writes the plan, its days and its exercise
 * links to the database. The list collector and the AI flow share the same state object, and each
 * one changes only its own fields.
 */
package com.example.perfectbody.feature.workout.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.perfectbody.feature.ai.data.ChatCompletionRequest
import com.example.perfectbody.feature.ai.data.ChatMessage
import com.example.perfectbody.feature.ai.data.DeepSeekApiService
import com.example.perfectbody.feature.ai.data.TrainerProRepository
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

import org.json.JSONObject

/**
 * Hilt ViewModel that receives the DAO, the chat API client and the profile repository through
 * constructor injection.
 */
@dagger.hilt.android.lifecycle.HiltViewModel
class WorkoutViewModel @Inject constructor(
    private val workoutDao: WorkoutDao,
    private val deepSeekApiService: DeepSeekApiService,
    private val trainerProRepository: TrainerProRepository
) : ViewModel() {

    /**
     * The list collector and generateAiPlan both write here with copy(), so each keeps the other's
     * fields as they are.
     */
    private val _uiState = MutableStateFlow(WorkoutListUiState())
    public val uiState: StateFlow<WorkoutListUiState> = _uiState.asStateFlow()

    companion object {
        // Sent as a Bearer token in the Authorization header of every chat completion request.
        private const val API_KEY = "YOUR_DEEPSEEK_API_KEY"
    }

    init {
        // Starts collecting plans as soon as the ViewModel is built, so the UI never has to ask
        // for a load.
        loadPlans()
    }

    private fun loadPlans() {
        viewModelScope.launch {
            // Sets isLoading to true before the first emission arrives; the collector below clears
            // it.
            _uiState.value = _uiState.value.copy(isLoading = true)
            // collect suspends for as long as the flow emits. Each emission puts the latest plans
            // into the state and sets isLoading to false; the AI fields are kept.
            workoutDao.getAllPlans().collect { plans ->
                _uiState.update { it.copy(plans = plans, isLoading = false) }
            }
        }
    }

    /**
     * Changes no UI state; new plans reach uiState only through the getAllPlans collector.
     */
    fun createPlan(name: String, description: String) {
        viewModelScope.launch {
            workoutDao.insertPlan(WorkoutPlanEntity(name = name, description = description))
        }
    }

    fun deletePlan(planId: Long) {
        viewModelScope.launch {
            // The plan's days are deleted first and the plan row second, one after the other in
            // the same coroutine.
            workoutDao.deletePlanDays(planId)
            workoutDao.deletePlan(planId)
        }
    }

    fun clearAiError() {
        // Resets only aiError, so the UI can dismiss an error without touching plans or loading
        // flags.
        _uiState.update { it.copy(aiError = null) }
    }

    /**
     * Генерирует персональный тренировочный план с помощью DeepSeek AI на основе параметров пользователя.
     *
     * @param goal         Цель тренировок
     * @param daysPerWeek  Количество тренировочных дней в неделю
     * @param equipment    Доступное оборудование
     * @param experience   Уровень опыта
     */
    fun generateAiPlan(
        goal: String,
        daysPerWeek: Int,
        equipment: String,
        experience: String
    ) {
        viewModelScope.launch {
            // Any error from an earlier run is cleared when a new run starts.
            _uiState.update { it.copy(isAiGenerating = true, aiError = null) }
            try {
                // 1. Получаем контекст профиля
                val userContext = try {
                    // If the profile lookup fails, the profile block is left empty and generation
                    // goes on.
                    trainerProRepository.getUserProfileContext()
                } catch (e: Exception) { "" }

                // 2. Получаем список упражнений из базы для AI
                val exercisesInDb = try {
                    // first() takes a single snapshot of the exercise flow instead of collecting
                    // it for good.
                    workoutDao.getAllExercises().first()
                } catch (e: Exception) { emptyList() }

                // Each exercise becomes "name (group)", for example "Жим лёжа (Грудь)". Every
                // exercise is mapped, but only the first 100 are kept, joined with ", ".
                val exercisesContext = exercisesInDb
                    .map { "${it.name} (${it.muscleGroup})" }
                    .take(100)
                    .joinToString(", ")

                // 3. Системный промпт TrainerPro
                val systemPrompt = buildString {
                    // The survey values and the profile text go into the prompt exactly as given.
                    appendLine()
                    appendLine("Ты — элитный тренер по бодибилдингу и силовым видам спорта с 20-летним стажем.")
                    appendLine("Твоя задача — сгенерировать ПЕРСОНАЛЬНЫЙ тренировочный план в формате JSON.")
                    appendLine()
                    appendLine("ПРОФИЛЬ ПОЛЬЗОВАТЕЛЯ:")
                    appendLine(userContext)
                    appendLine()
                    appendLine("ПАРАМЕТРЫ ОПРОСА:")
                    appendLine("  Цель программы: $goal")
                    appendLine("  Дней в неделю: $daysPerWeek")
                    appendLine("  Оборудование: $equipment")
                    appendLine("  Уровень опыта: $experience")
                    appendLine()
                    appendLine("СУЩЕСТВУЮЩИЕ УПРАЖНЕНИЯ В БАЗЕ (используй их названия ТОЧНО если подходят):")
                    appendLine(exercisesContext)
                    appendLine()
                    appendLine("═══════ ПРАВИЛА СОСТАВЛЕНИЯ ═══════")
                    appendLine()
                    appendLine("1. ТИП СПЛИТА — ПОДБИРАЙ ПОД КОЛИЧЕСТВО ДНЕЙ:")
                    appendLine("   • 2 дня → Верх/Низ")
                    appendLine("   • 3 дня → Full Body с разными акцентами ИЛИ Push/Pull/Legs")
                    appendLine("   • 4 дня → Верх/Низ (2×2) ИЛИ Push/Pull/Legs + Руки")
                    appendLine("   • 5 дней → Push/Pull/Legs + Верх + Низ ИЛИ классический сплит по мышечным группам")
                    appendLine("   • 6 дней → Push/Pull/Legs × 2")
                    appendLine()
                    appendLine("2. ТИП СПЛИТА — ПОДБИРАЙ ПОД ЦЕЛЬ:")
                    appendLine("   • Набор массы → Классический сплит (Грудь+Трицепс, Спина+Бицепс, Ноги, Плечи)")
                    appendLine("   • Жиросжигание → Full Body или Верх/Низ (больше мышц за тренировку = больше калорий)")
                    appendLine("   • Сила → Приседания/Жим/Тяга + вспомогательные")
                    appendLine("   • Рельеф → Антагонисты (Грудь+Спина, Бицепс+Трицепс, Ноги+Плечи)")
                    appendLine("   • Поддержание → Верх/Низ или Full Body")
                    appendLine()
                    appendLine("3. НЕ ПОВТОРЯЙ один и тот же шаблон! Разнообразие — ключ к мотивации пользователя.")
                    appendLine()
                    appendLine("4. Учитывай ОБОРУДОВАНИЕ:")
                    appendLine("   • Дом (без оборудования) → отжимания, приседания, планка, берпи, выпады, обратные отжимания от стула")
                    appendLine("   • Дом (гантели) → все вариации с гантелями + собственный вес")
                    appendLine("   • Тренажёрный зал → полный арсенал базовых и изолированных упражнений")
                    appendLine()
                    appendLine("5. Учитывай ОПЫТ:")
                    appendLine("   • Новичок → 4-5 упражнений, базовые многосуставные, 3×12-15")
                    appendLine("   • Средний → 5-6 упражнений, микс базовых и изоляции, 4×8-12")
                    appendLine("   • Продвинутый → 6-8 упражнений, сложные вариации, 4-5×6-12")
                    appendLine()
                    appendLine("6. Учитывай ЦЕЛЬ для подходов/повторений:")
                    appendLine("   • Набор массы → 4×8-12 (70-80% от макс)")
                    appendLine("   • Сила → 5×3-6 (85-95% от макс)")
                    appendLine("   • Жиросжигание → 3×12-20 (50-65% от макс)")
                    appendLine("   • Рельеф → 4×10-15 (60-75% от макс)")
                    appendLine()
                    appendLine("7. Названия упражнений на РУССКОМ языке")
                    appendLine("8. Группы мышц: Грудь, Спина, Плечи, Бицепс, Трицепс, Ноги, Пресс, Кор, Кардио, Ягодицы, Всё тело")
                    appendLine("9. Если упражнение есть в базе — используй ТОЧНОЕ название")
                    appendLine("10. Подбирай АДЕКВАТНЫЕ рабочие веса для уровня пользователя (0 если без оборудования)")
                    appendLine()
                    appendLine("═══════ ФОРМАТ ОТВЕТА ═══════")
                    appendLine()
                    appendLine("ОБЯЗАТЕЛЬНО ОТВЕТЬ СТРОГО В ФОРМАТЕ JSON (без markdown, без ```, без пояснений):")
                    // Raw strings keep the quotes unescaped; this sample schema lists the exact
                    // keys that parseAndSaveAiPlan reads.
                    appendLine("""{""")
                    appendLine("""  "planName": "Название, отражающее ЦЕЛЬ (не просто 'Программа')",""")
                    appendLine("""  "description": "Краткое описание стратегии, 1 строка",""")
                    appendLine("""  "days": [""")
                    appendLine("""    {""")
                    appendLine("""      "name": "День 1: [НЕ просто 'Грудь и Трицепс' — учитывай цель!]",""")
                    appendLine("""      "exercises": [""")
                    appendLine("""        {"name": "Упражнение", "muscleGroup": "Группа", "sets": 4, "reps": 10, "weight": 40.0}""")
                    appendLine("""      ]""")
                    appendLine("""    }""")
                    appendLine("""  ]""")
                    appendLine("""}""")
                    appendLine()
                    appendLine("ВАЖНО: ответь ТОЛЬКО JSON, ничего больше. Без markdown обёрток.")
                }

                // Only the system message carries the data; the user message is a fixed request in
                // Russian.
                val request = ChatCompletionRequest(
                    messages = listOf(
                        ChatMessage(role = "system", content = systemPrompt),
                        ChatMessage(role = "user", content = "Сгенерируй мне персональный тренировочный план")
                    )
                )

                // 4. Отправляем запрос
                val response = deepSeekApiService.chatCompletion(
                    authorization = "Bearer $API_KEY",
                    request = request
                )

                // If the reply has no choices, no message or null content, an exception is thrown
                // and the catch below turns it into aiError.
                val rawContent = response.choices?.firstOrNull()?.message?.content
                    ?: throw Exception("Пустой ответ от AI")

                // 5. Парсим JSON и сохраняем в Room
                parseAndSaveAiPlan(rawContent)

                // This runs only after parsing and saving finish without an exception.
                _uiState.update { it.copy(isAiGenerating = false) }
            } catch (e: Exception) {
                // Every exception from the request, the parse or the DAO ends up here, and its
                // message is shown after a fixed Russian prefix.
                _uiState.update {
                    it.copy(
                        isAiGenerating = false,
                        aiError = "Ошибка генерации: ${e.message}"
                    )
                }
            }
        }
    }

    /**
     * Парсит JSON-ответ от DeepSeek и сохраняет план + дни + упражнения в Room.
     */
    private suspend fun parseAndSaveAiPlan(rawJson: String): Long {
        // Убираем возможные markdown-обёртки ```json ... ```
        val cleaned = rawJson
            .replace(Regex("```json\\s*"), "")
            .replace(Regex("```\\s*"), "")
            .trim()

        // Text that is not a JSON object throws JSONException, and generateAiPlan turns it into
        // aiError. The cleanup above turns "```json\n{...}\n```" into "{...}", but it also strips
        // any ``` left inside the text.
        val json = JSONObject(cleaned)
        // planName and days are required, so a missing key throws, while description defaults to
        // "".
        val planName = json.getString("planName")
        val planDesc = json.optString("description", "")
        val daysArray = json.getJSONArray("days")
        // Required fields are read before anything is stored.
        for (d in 0 until daysArray.length()) {
            // This first pass only reads the required day and exercise keys. A missing "name",
            // "exercises" or "muscleGroup" therefore throws before insertPlan, and no partial plan
            // is written.
            val dayObj = daysArray.getJSONObject(d)
            dayObj.getString("name")
            val exArray = dayObj.getJSONArray("exercises")
            for (e in 0 until exArray.length()) exArray.getJSONObject(e).run { getString("name"); getString("muscleGroup") }
        }

        // 1. Создаём план
        val planId = workoutDao.insertPlan(
            WorkoutPlanEntity(
                name = planName,
                description = planDesc
            )
        )

        // 2. Создаём дни и упражнения
        // dayIndex is the zero-based position in the "days" array, so days keep the order the
        // model returned them in.
        for (d in 0 until daysArray.length()) {
            val dayObj = daysArray.getJSONObject(d)
            val dayName = dayObj.getString("name")
            // The returned row id links every exercise ref in this day; orderIndex d gives 0, 1,
            // 2… in reply order.
            val dayId = workoutDao.insertDay(
                WorkoutDayEntity(planId = planId, name = dayName, orderIndex = d)
            )

            val exArray = dayObj.getJSONArray("exercises")
            for (e in 0 until exArray.length()) {
                val exObj = exArray.getJSONObject(e)
                val exName = exObj.getString("name")
                val muscleGroup = exObj.getString("muscleGroup")
                // If a value is missing or not numeric, the optional fields fall back to 3 sets,
                // 10 reps and weight 0. A weight of 40.0 becomes 40.0f.
                val sets = exObj.optInt("sets", 3)
                val reps = exObj.optInt("reps", 10)
                val weight = exObj.optDouble("weight", 0.0).toFloat()

                // Находим или создаём упражнение в библиотеке
                val exerciseId = workoutDao.getExerciseByName(exName)?.id
                    ?: workoutDao.insertExercise(
                        ExerciseEntity(name = exName, muscleGroup = muscleGroup)
                    )

                // Sets, reps and weight go on the day-to-exercise link, so one library exercise
                // can have different targets on different days.
                workoutDao.insertExerciseRef(
                    WorkoutExerciseRef(
                        dayId = dayId,
                        exerciseId = exerciseId,
                        targetSets = sets,
                        targetReps = reps,
                        targetWeight = weight
                    )
                )
            }
        }

        // Returns the new plan's row id.
        return planId
    }
}
