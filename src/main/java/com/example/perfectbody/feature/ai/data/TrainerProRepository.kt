/*
 * sendMessage checks the TRAINER_MESSAGES limit and reads the stored history. It then stores the
 * user's message, builds a system prompt from getUserProfileContext and the exercise library,
 * calls the chat API, cleans and stores the reply, and only then counts usage. Replies are stored
 * with their tagged plan blocks, so callers later run extractWorkoutPlanJson, extractDietPlanJson
 * and getDisplayText on that same text. An extracted workout JSON can be saved with
 * parseAndSaveWorkoutPlan or exported like a diet JSON to a PDF in the cache, whose path
 * getSharePdfIntent wraps in a share chooser.
 */
package com.example.perfectbody.feature.ai.data

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.core.content.FileProvider
import com.example.perfectbody.feature.challenges.data.ChallengeRepository
import com.example.perfectbody.feature.labresults.data.LabResultDao
import com.example.perfectbody.feature.nutrition.data.NutritionDao
import com.example.perfectbody.feature.periodization.data.ExercisePdfData
import com.example.perfectbody.feature.periodization.data.MesocyclePdfData
import com.example.perfectbody.feature.periodization.data.ProgramPdfData
import com.example.perfectbody.feature.periodization.data.ProgramPdfGenerator
import com.example.perfectbody.feature.periodization.data.WorkoutDayPdfData
import com.example.perfectbody.feature.profile.data.MeasurementDao
import com.example.perfectbody.feature.profile.data.UserDao
import com.example.perfectbody.feature.subscription.data.FeatureLimit
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.workout.data.ExerciseEntity
import com.example.perfectbody.feature.workout.data.WorkoutDao
import com.example.perfectbody.feature.workout.data.WorkoutDayEntity
import com.example.perfectbody.feature.workout.data.WorkoutExerciseRef
import com.example.perfectbody.feature.workout.data.WorkoutPlanEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * The fitness expert chat (TrainerPro): talks to DeepSeek with the user's whole profile as context,
 * keeps the chat in chat_messages (ChatType.TRAINER_PRO), saves workout plans found in replies to
 * the workout tables and exports workout and diet plans as PDF. Messages and PDFs are held to the
 * daily limits of SubscriptionManager.
 */
@Singleton
class TrainerProRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val deepSeekApiService: DeepSeekApiService,
    private val userDao: UserDao,
    private val aiTrainerDao: AITrainerDao,
    private val workoutDao: WorkoutDao,
    private val nutritionDao: NutritionDao,
    private val measurementDao: MeasurementDao,
    private val challengeRepository: ChallengeRepository,
    private val labResultDao: LabResultDao,
    private val chatMessageDao: ChatMessageDao,
    private val programPdfGenerator: ProgramPdfGenerator,
    private val subscriptionManager: SubscriptionManager
) {

    companion object {
        private const val API_KEY = "YOUR_DEEPSEEK_API_KEY"

        // System prompt + the last 20 stored messages go to the API.
        private const val HISTORY_LIMIT = 20

        private const val WORKOUT_TAG = "WORKOUT_PLAN"
        private const val DIET_TAG = "DIET_PLAN"

        /**
         * Index i is reached as dayOfWeek - 1 in the schedule line, and as java.time
         * DayOfWeek.value - 1 (Monday = 1) in the weekday statistics.
         */
        private val DAY_NAMES = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")

        /**
         * $WORKOUT_TAG and $DIET_TAG are filled in when the string is built, so the tags the model
         * is told to emit match those extractJson and getDisplayText search for. {{USER_PROFILE}}
         * and {{EXERCISES}} stay literal and are replaced per request in buildSystemPrompt.
         */
        private val SYSTEM_PROMPT = """
Ты — TrainerPro, персональный фитнес-эксперт приложения PerfectBody: тренер по силовым видам спорта и нутрициолог с 20-летним стажем.
Отвечай на русском языке, конкретно и по делу, опираясь на данные пользователя ниже.
Не используй markdown: никаких ** # --- и обратных кавычек. Для структуры используй эмодзи.

ДАННЫЕ ПОЛЬЗОВАТЕЛЯ ИЗ ПРИЛОЖЕНИЯ:
{{USER_PROFILE}}
{{EXERCISES}}
Если пользователь просит программу тренировок, дай короткое пояснение и добавь план в блоке ровно такого вида:
[$WORKOUT_TAG]
{
  "planName": "Название плана по цели",
  "description": "Краткое описание стратегии",
  "days": [
    {
      "name": "День 1: акцент дня",
      "exercises": [
        {"name": "Название на русском", "muscleGroup": "Группа мышц", "sets": 4, "reps": 10, "weight": 40.0}
      ]
    }
  ]
}
[/$WORKOUT_TAG]

Если пользователь просит рацион или диету, дай короткое пояснение и добавь план в блоке ровно такого вида:
[$DIET_TAG]
{
  "planName": "Название рациона",
  "description": "Краткое описание",
  "dailyCalories": 2200,
  "protein": 150,
  "fats": 70,
  "carbs": 240,
  "meals": [
    {"meal": "Завтрак", "time": "08:00", "calories": 550, "foods": "Продукты с граммовкой"}
  ]
}
[/$DIET_TAG]
Внутри блоков только корректный JSON. На остальные вопросы отвечай обычным текстом без блоков.
"""
    }

    // ─── Chat ────────────────────────────────────────────────────────────────

    fun getQuickPrompts(): List<QuickPrompt> = listOf(
        QuickPrompt("🏋️", "План тренировок", "Составь мне план тренировок на 3 дня в неделю под мою цель"),
        QuickPrompt("🥗", "Рацион", "Составь мне рацион питания на день под мою цель"),
        QuickPrompt("📈", "Мой прогресс", "Оцени мой прогресс по тренировкам и замерам"),
        QuickPrompt("🔥", "Жиросжигание", "Как мне эффективнее сжигать жир при моих данных?"),
        QuickPrompt("😴", "Восстановление", "Как улучшить восстановление между тренировками?"),
        QuickPrompt("💊", "Добавки", "Какие добавки мне стоит принимать под мою цель?")
    )

    /** The stored chat as it was sent and received, plan blocks included; the view model takes them out of the shown text. */
    suspend fun getSavedMessages(): List<ChatMessage> =
        chatMessageDao.getMessagesList(ChatType.TRAINER_PRO).map { ChatMessage(role = it.role, content = it.content) }

    /**
     * Sends one message with the stored history. The reply (markdown cleaned, plan blocks kept) is
     * stored and returned. Over the daily TRAINER_MESSAGES limit the limit message is the answer
     * and nothing is sent.
     */
    suspend fun sendMessage(message: String): Result<String> {
        // Over the limit, the notice is returned as a success, so the chat shows it as the answer.
        // Neither the question nor the notice is written to chat_messages.
        val (allowed, limitMessage) = subscriptionManager.checkLimit(FeatureLimit.TRAINER_MESSAGES)
        if (!allowed) return Result.success(limitMessage)

        return try {
            // History is read before the new message is inserted, so it holds at most 19 earlier
            // messages. With 30 stored, messages 12 to 30 go out, and the new message appended
            // after them makes 20 besides the system prompt.
            val history = chatMessageDao.getMessagesList(ChatType.TRAINER_PRO)
                .takeLast(HISTORY_LIMIT - 1)
                .map { ChatMessage(role = it.role, content = it.content) }
            chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.TRAINER_PRO, role = "user", content = message))

            // The system prompt is rebuilt on every send, so changes to the profile, plan or
            // exercises reach the next request without clearing the chat.
            val apiMessages = listOf(ChatMessage(role = "system", content = buildSystemPrompt())) +
                history + ChatMessage(role = "user", content = message)
            val response = deepSeekApiService.chatCompletion(
                authorization = "Bearer $API_KEY",
                request = ChatCompletionRequest(messages = apiMessages)
            )
            // A missing choice, message or content turns into a failure, and no assistant row is
            // stored.
            val raw = response.choices?.firstOrNull()?.message?.content
                ?: throw Exception("Пустой ответ от AI")
            // Only the cleaned text is stored, so the saved history and later requests carry no
            // removed markdown. Plan blocks are kept because cleaning matches only bold, heading,
            // rule and backtick patterns and runs of blank lines.
            val reply = cleanResponse(raw)

            chatMessageDao.insertMessage(ChatMessageEntity(chatType = ChatType.TRAINER_PRO, role = "assistant", content = reply))
            // Usage is counted only after the reply is stored, so a failed request does not use up
            // the daily allowance.
            subscriptionManager.incrementUsage(FeatureLimit.TRAINER_MESSAGES)
            Result.success(reply)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun clearConversation() {
        chatMessageDao.clearChat(ChatType.TRAINER_PRO)
    }

    private suspend fun buildSystemPrompt(): String {
        // Each part falls back to an empty string on any exception, so a failing DAO still lets
        // the message go out with a thinner prompt.
        val profile = try { getUserProfileContext() } catch (_: Exception) { "" }
        // Names as stored, so a saved plan reuses the library exercises.
        val exercises = try {
            // Only the first 100 exercises of the Flow's first emission are listed, each as name
            // (muscle group), which caps the prompt size however large the library grows.
            workoutDao.getAllExercises().first().take(100).joinToString(", ") { "${it.name} (${it.muscleGroup})" }
        } catch (_: Exception) { "" }
        // With no exercises, the {{EXERCISES}} placeholder is replaced by nothing, so no empty
        // heading is sent.
        val exercisesBlock = if (exercises.isEmpty()) "" else
            "\nУПРАЖНЕНИЯ В БАЗЕ ПРИЛОЖЕНИЯ (используй эти названия, если подходят):\n$exercises\n"
        return SYSTEM_PROMPT.replace("{{USER_PROFILE}}", profile).replace("{{EXERCISES}}", exercisesBlock)
    }

    private fun cleanResponse(text: String): String {
        // The bold pattern is lazy and stays within one line, since '.' does not cross newlines
        // here. For example, '### **Жим** лёжа' becomes 'Жим лёжа'. A line of three or more dashes
        // becomes empty, and the newline-run step comes last so it also collapses the blank lines
        // the earlier steps leave.
        return text
            .replace(Regex("\\*\\*(.+?)\\*\\*"), "$1")
            .replace(Regex("^#{1,6}\\s+", RegexOption.MULTILINE), "")
            .replace(Regex("^-{3,}$", RegexOption.MULTILINE), "")
            .replace(Regex("`+[^`\\n]+`+"), CleanResponseLambda())
            .replace(Regex("\\n{3,}"), "\n\n")
            .trim()
    }

    // ─── Plans in replies ────────────────────────────────────────────────────

    fun extractWorkoutPlanJson(text: String): String? = extractJson(text, WORKOUT_TAG)

    fun extractDietPlanJson(text: String): String? = extractJson(text, DIET_TAG)

    /** The JSON object of a [TAG]...[/TAG] block, or null when there is none or it does not parse. */
    private fun extractJson(text: String, tag: String): String? {
        // The lazy .*? with DOT_MATCHES_ALL lets the block span lines but takes only the first
        // block with that tag; any later one is ignored.
        val block = Regex("\\[$tag](.*?)\\[/$tag]", RegexOption.DOT_MATCHES_ALL).find(text)?.groupValues?.get(1)
            ?: return null
        // Cutting from the first '{' to the last '}' drops any text around the JSON inside the
        // block: '[TAG]note {"a":1} end[/TAG]' yields {"a":1}.
        val start = block.indexOf('{')
        val end = block.lastIndexOf('}')
        if (start < 0 || end <= start) return null
        val json = block.substring(start, end + 1)
        // JSONObject is built only to check that the text parses; the substring itself is
        // returned, not a re-serialised copy.
        return try { JSONObject(json); json } catch (_: Exception) { null }
    }

    /** The reply without its plan blocks. */
    fun getDisplayText(text: String): String =
        text.replace(Regex("\\[($WORKOUT_TAG|$DIET_TAG)].*?\\[/\\1]", RegexOption.DOT_MATCHES_ALL), "")
            .replace(Regex("\\n{3,}"), "\n\n")
            .trim()

    /** Writes the plan, its days and exercises to the workout tables, as WorkoutViewModel does. */
    suspend fun parseAndSaveWorkoutPlan(jsonStr: String): Result<String> = try {
        val json = JSONObject(jsonStr)
        val planName = json.getString("planName")
        val daysArray = json.getJSONArray("days")
        // Required fields are read before anything is stored.
        for (d in 0 until daysArray.length()) {
            val dayObj = daysArray.getJSONObject(d)
            dayObj.getString("name")
            val exArray = dayObj.getJSONArray("exercises")
            for (e in 0 until exArray.length()) exArray.getJSONObject(e).getString("name")
        }
        // The returned plan id links each day, and each day id links its exercise refs. orderIndex
        // is the day's 0-based position in the JSON array.
        val planId = workoutDao.insertPlan(
            WorkoutPlanEntity(name = planName, description = json.optString("description", ""))
        )
        for (d in 0 until daysArray.length()) {
            val dayObj = daysArray.getJSONObject(d)
            val dayId = workoutDao.insertDay(
                WorkoutDayEntity(planId = planId, name = dayObj.getString("name"), orderIndex = d)
            )
            val exArray = dayObj.getJSONArray("exercises")
            for (e in 0 until exArray.length()) {
                val exObj = exArray.getJSONObject(e)
                val exName = exObj.getString("name")
                // Exercises are matched by exact name. An unknown name is added to the library
                // with its muscleGroup or an empty one, which is why the prompt asks the model to
                // reuse library names.
                val exerciseId = workoutDao.getExerciseByName(exName)?.id
                    ?: workoutDao.insertExercise(
                        ExerciseEntity(name = exName, muscleGroup = exObj.optString("muscleGroup", ""))
                    )
                // Missing numbers fall back to 3 sets, 10 reps and a weight of 0.
                workoutDao.insertExerciseRef(
                    WorkoutExerciseRef(
                        dayId = dayId,
                        exerciseId = exerciseId,
                        targetSets = exObj.optInt("sets", 3),
                        targetReps = exObj.optInt("reps", 10),
                        targetWeight = exObj.optDouble("weight", 0.0).toFloat()
                    )
                )
            }
        }
        // The plan name is the success value, for the caller to show.
        Result.success(planName)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ─── PDF ─────────────────────────────────────────────────────────────────

    /** A workout plan from the chat as a one-week program PDF; returns the file path. */
    suspend fun generateWorkoutPlanPdf(jsonStr: String): Result<String> = try {
        val (allowed, limitMessage) = subscriptionManager.checkLimit(FeatureLimit.PDF_WORKOUT)
        // Unlike in sendMessage, an exhausted limit here becomes a failure whose message is the
        // limit text.
        if (!allowed) throw Exception(limitMessage)

        val json = JSONObject(jsonStr)
        val user = userDao.getUserOnce()
        val daysArray = json.getJSONArray("days")
        // Fields here are read with opt* methods, so a day without a name or exercises still
        // renders, whereas parseAndSaveWorkoutPlan requires both.
        val days = (0 until daysArray.length()).map { d ->
            val dayObj = daysArray.getJSONObject(d)
            val exArray = dayObj.optJSONArray("exercises")
            // exArray!! runs only when the range is non-empty, and that requires exArray to be
            // non-null.
            val exercises = (0 until (exArray?.length() ?: 0)).map { e ->
                val ex = exArray!!.getJSONObject(e)
                // One reps value fills both repsMin and repsMax. A weight of 0 or less becomes
                // null.
                val reps = ex.optInt("reps", 10)
                ExercisePdfData(
                    name = ex.optString("name"),
                    muscleGroup = ex.optString("muscleGroup"),
                    sets = ex.optInt("sets", 3),
                    repsMin = reps,
                    repsMax = reps,
                    targetWeight = ex.optDouble("weight", 0.0).toFloat().takeIf { it > 0f },
                    restSec = 90
                )
            }
            // Days are numbered by position: the first JSON day gets dayOfWeek 1, the third gets
            // 3. Duration and rest-day status are fixed at 60 and false.
            WorkoutDayPdfData(name = dayObj.optString("name"), dayOfWeek = d + 1, durationMin = 60, isRestDay = false, exercises = exercises)
        }
        val planName = json.optString("planName", "План тренировок")
        // The chat plan becomes a one-week program with a single mesocycle holding every day.
        // Fields the chat JSON lacks get zeros or empty strings; goal, height and weight come from
        // the stored user, when there is one.
        val data = ProgramPdfData(
            planName = planName,
            goalName = user?.goal?.let { goalName(it.name) } ?: "",
            totalWeeks = 1,
            daysPerWeek = days.size,
            splitName = json.optString("description", ""),
            sessionDuration = 60,
            somatotype = "",
            experience = "",
            height = user?.heightCm ?: 0,
            weight = user?.currentWeightKg ?: 0f,
            startDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")),
            schedule = emptyList(),
            mesocycles = listOf(
                MesocyclePdfData(
                    typeName = planName, durationWeeks = 1, targetSets = 0, targetReps = "",
                    restSeconds = "90", intensityMin = 0f, intensityMax = 0f, status = "",
                    workoutDays = days
                )
            )
        )
        // Usage is counted only after the generator has returned the file.
        val file = programPdfGenerator.generateProgramPdf(data, pdfFile("workout"))
        subscriptionManager.incrementUsage(FeatureLimit.PDF_WORKOUT)
        Result.success(file.absolutePath)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** A diet plan from the chat as a text PDF; returns the file path. */
    suspend fun generateDietPlanPdf(jsonStr: String): Result<String> = try {
        val (allowed, limitMessage) = subscriptionManager.checkLimit(FeatureLimit.PDF_DIET)
        if (!allowed) throw Exception(limitMessage)

        val json = JSONObject(jsonStr)
        // Missing numbers print as 0, because optInt defaults to 0. The trailing empty string
        // leaves a blank line before the meals.
        val lines = mutableListOf(
            json.optString("planName", "Рацион питания"),
            json.optString("description", ""),
            "Калории: ${json.optInt("dailyCalories")} ккал | Б ${json.optInt("protein")} г | Ж ${json.optInt("fats")} г | У ${json.optInt("carbs")} г",
            ""
        )
        val meals = json.optJSONArray("meals")
        // Each meal adds a line with time, name and calories plus an indented line of foods.
        // Without a meals array, the PDF holds only the header lines.
        for (i in 0 until (meals?.length() ?: 0)) {
            val meal = meals!!.getJSONObject(i)
            lines += "${meal.optString("time")} ${meal.optString("meal")} — ${meal.optInt("calories")} ккал"
            lines += "   ${meal.optString("foods")}"
        }
        val file = pdfFile("diet")
        writeTextPdf(lines, file)
        subscriptionManager.incrementUsage(FeatureLimit.PDF_DIET)
        Result.success(file.absolutePath)
    } catch (e: Exception) {
        Result.failure(e)
    }

    private fun pdfFile(kind: String): File {
        // mkdirs does nothing when the folder already exists. The files live in the app's cache
        // directory, which the system may clear.
        val dir = File(context.cacheDir, "pdf").apply { mkdirs() }
        // The millisecond timestamp in the name keeps successive exports of the same kind from
        // sharing a file name.
        return File(dir, "PerfectBody_${kind}_${System.currentTimeMillis()}.pdf")
    }

    /** A4 pages of plain text lines, long lines wrapped. */
    private fun writeTextPdf(lines: List<String>, file: File) {
        val document = PdfDocument()
        val paint = Paint().apply { textSize = 12f; isAntiAlias = true }
        // Lines are cut every 85 characters regardless of word boundaries. An empty line is kept
        // explicitly, because chunked on an empty string returns no pieces and the blank line
        // would vanish.
        val wrapped = lines.flatMap { line -> if (line.isEmpty()) listOf("") else line.chunked(85) }
        // Each page holds 50 lines spaced 15 points apart from y = 50, so the last baseline sits
        // at 785 of the page's 842 points. For example, 120 wrapped lines make pages of 50, 50 and
        // 20, numbered from 1.
        wrapped.chunked(50).forEachIndexed { index, pageLines ->
            val page = document.startPage(PdfDocument.PageInfo.Builder(595, 842, index + 1).create())
            pageLines.forEachIndexed { i, text -> page.canvas.drawText(text, 36f, 50f + i * 15f, paint) }
            document.finishPage(page)
        }
        // The document is written out before close, which releases it; use closes the file stream
        // even if writing throws.
        file.outputStream().use { document.writeTo(it) }
        document.close()
    }

    fun getSharePdfIntent(filePath: String): Intent {
        // The authority must match a FileProvider declared by the app, and the file must lie in
        // one of its configured folders; otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(filePath))
        return Intent.createChooser(
            Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant is set on the inner send intent and again on the chooser, so the
                // receiving app can open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            },
            "Поделиться PDF"
        ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // ─── Profile context ─────────────────────────────────────────────────────

    private fun goalName(goal: String): String = when (goal) {
        "LOSE_WEIGHT" -> "Похудение"
        "GAIN_MUSCLE" -> "Набор мышечной массы"
        else -> "Поддержание формы"
    }

    /**
     * Everything the app knows about the user, as text for a system prompt: profile, program and
     * schedule, training history, body measurements, nutrition, challenges and recent lab results.
     */
    suspend fun getUserProfileContext(): String = buildString {
        // Without a user, a placeholder line is written and the other sections are still built;
        // only measurements are skipped, since they need the user's id.
        val user = userDao.getUserOnce()
        if (user == null) {
            appendLine("Профиль не заполнен.")
        } else {
            appendLine("ПРОФИЛЬ:")
            appendLine("  Имя: ${user.name}")
            appendLine("  Пол: ${if (user.gender.name == "MALE") "мужской" else "женский"}")
            // Age is the number of whole years from the stored birth date to today.
            appendLine("  Возраст: ${Period.between(user.birthDate, LocalDate.now()).years} лет")
            appendLine("  Рост: ${user.heightCm} см, вес: ${user.currentWeightKg} кг")
            appendLine("  Цель: ${goalName(user.goal.name)}")
            appendLine("  Активность: ${user.activityLevel.name}")
        }

        val plans = workoutDao.getAllPlans().first()
        // The plan marked current wins; without one, the last plan in the getAllPlans list is
        // used.
        val plan = plans.firstOrNull { it.isCurrent } ?: plans.lastOrNull()
        if (plan != null) {
            appendLine()
            appendLine("ТЕКУЩАЯ ПРОГРАММА: ${plan.name}")
            // Each day lists its exercises as name sets×reps, adding the weight only when it is
            // above 0, for example 'Присед 4×8 60.0 кг'.
            workoutDao.getPlanDaysWithExercises(plan.id).first()
                .sortedWith(WorkoutDayOrderComparator)
                .forEach { day ->
                    appendLine("  ${day.day.name} — " + day.exercises.joinToString(", ") {
                        "${it.exercise.name} ${it.ref.targetSets}×${it.ref.targetReps}" +
                            if (it.ref.targetWeight > 0f) " ${it.ref.targetWeight} кг" else ""
                    })
                }
        }
        val schedule = workoutDao.getAllSchedules().first().sortedWith(WorkoutScheduleDayComparator)
        if (schedule.isNotEmpty()) {
            // A dayOfWeek outside 1..7 shows as '?' instead of throwing.
            appendLine("  Расписание: " + schedule.joinToString(", ") { DAY_NAMES.getOrElse(it.dayOfWeek - 1) { "?" } })
        }

        val today = LocalDate.now()
        // The 30-day header and its count are written even when the count is 0; the detail lines
        // need at least one completion.
        val completions = workoutDao.getCompletionsForPeriod(today.minusDays(30), today).first()
        appendLine()
        appendLine("ТРЕНИРОВКИ ЗА 30 ДНЕЙ: ${completions.size}")
        if (completions.isNotEmpty()) {
            appendLine("  Последние: " + completions.sortedWith(CompletionDateDescendingComparator).take(5)
                .joinToString(", ") { "${it.date} ${it.workoutDayName ?: ""} ${it.durationMinutes} мин".trim() })
            // Grouping by DayOfWeek.value - 1 maps Monday to 0, matching DAY_NAMES. The groups are
            // then ordered by the comparator and formatted by FrequencyStrLambda.
            appendLine("  По дням недели: " + completions.groupBy { it.date.dayOfWeek.value - 1 }.entries
                .sortedWith(EntrySizeDescendingComparator)
                .joinToString(", ", transform = FrequencyStrLambda(DAY_NAMES)))
        }
        val completed = aiTrainerDao.getCompletedSessionsCount()
        val skipped = aiTrainerDao.getSkippedSessionsCount()
        // The session line appears only when at least one session was completed or skipped; a null
        // average drops the duration part.
        if (completed + skipped > 0) {
            val avg = aiTrainerDao.getAverageSessionDuration()
            appendLine("  Сессий завершено: $completed, пропущено: $skipped" + (avg?.let { ", в среднем ${it.toInt()} мин" } ?: ""))
        }

        if (user != null) {
            val measurements = measurementDao.getMeasurements(user.id).first().sortedWith(BodyMeasurementDateComparator)
            if (measurements.isNotEmpty()) {
                val first = measurements.first()
                val last = measurements.last()
                appendLine()
                appendLine("ЗАМЕРЫ ТЕЛА (${measurements.size}):")
                appendLine("  ${first.date}: вес ${first.weightSnapshot} кг, талия ${first.waistCm} см")
                // This is a reference comparison: with a single measurement, first and last are
                // the same object, so only one line is written.
                if (last !== first) appendLine("  ${last.date}: вес ${last.weightSnapshot} кг, талия ${last.waistCm} см")
            }
        }

        // The window covers the last seven calendar dates, from six days ago through today.
        val logs = nutritionDao.getLogsWithProductsForPeriod(today.minusDays(6), today).first()
        if (logs.isNotEmpty()) {
            val days = logs.map { it.log.date }.distinct().size
            // Each log adds its per-100 g value × grams / 100, and the sum is divided by the
            // number of distinct logged days, not by 7. For example, 200 g at 150 kcal plus 100 g
            // at 300 kcal on one day gives 300 + 300 = 600 kcal.
            fun avg(per100: (com.example.perfectbody.feature.nutrition.data.FoodProductEntity) -> Float) =
                (logs.sumOf { (per100(it.product) * it.log.amountGrams / 100f).toDouble() } / days).toInt()
            appendLine()
            appendLine("ПИТАНИЕ (среднее за $days дн.): ${avg { it.calories.toFloat() }} ккал, " +
                "Б ${avg { it.proteins }} г, Ж ${avg { it.fats }} г, У ${avg { it.carbs }} г")
        }

        val challenges = challengeRepository.getActiveChallenges().first()
        if (challenges.isNotEmpty()) {
            appendLine()
            appendLine("АКТИВНЫЕ ЧЕЛЛЕНДЖИ: " + challenges.joinToString(", ") { "${it.name} ${it.currentProgress}/${it.totalTarget}" })
        }

        val labs = labResultDao.getRecentResultsText()
        if (labs.isNotEmpty()) {
            appendLine()
            appendLine("ПОСЛЕДНИЕ АНАЛИЗЫ:")
            // Each lab text is cut to 500 characters and flattened onto one line, with '; ' in
            // place of each newline.
            labs.forEach { appendLine("  " + it.take(500).replace("\n", "; ")) }
        }
    }
}
