/*
 * Builds the Russian text for a workout's voice prompts: ready-made phrase lists plus methods that
 * fill templates with exercise names, counts, weights and durations. Each template method builds
 * one sentence and hands every number-dependent noun to a private helper. That helper picks the
 * Russian plural form from the count's last one and two digits. Durations given in seconds are
 * split into minutes and seconds and read with the same three-branch rule in several methods.
 * Nothing here changes after initialisation, so calls need no particular order and return the same
 * text for the same arguments.
 */
package com.example.perfectbody.feature.workout.voice

/**
 * A Kotlin object, so every caller shares the one instance and its lists; no method in this object
 * reads the phrase lists, so picking a phrase from them is up to callers.
 */
object VoicePhrasesRepository {

    // Получить фразу-приветствие
    val greetings = listOf(
        // Мотивационные
        "Привет, чемпион! Готовы стать ещё сильнее? Начинаем!",
        "Отличный день для тренировки! Давайте покажем, на что вы способны!",
        "Здравствуйте! Сегодня мы будем работать на результат!",
        "Приветствую! Время превзойти себя вчерашнего!",
        "Добро пожаловать! Эта тренировка сделает вас лучше!",

        // Спортивные мотивационные
        "Привет! Готовы к продуктивной тренировке? Поехали!",
        "Здравствуйте! Сегодня мы работаем над вашей целью!",
        "Отличное настроение для тренировки! Начинаем!",
        "Приветствую, боец! Покажите, на что способны!",
        "Привет! Каждое повторение приближает вас к цели!",

        // Позитивные
        "Здравствуйте! Сегодня мы станем сильнее вместе!",
        "Отлично! Вы пришли, значит уже победили лень!",
        "Привет! Эта тренировка изменит ваше тело!",
        "Здравствуйте! Готовы выложиться на все сто?",
        "Приветствую! Сегодня мы работаем над вашей мечтой!",

        // Энергичные
        "Привет, атлет! Время показать характер!",
        "Отличный выбор! Начинаем путь к идеальной форме!",
        "Здравствуйте! Сегодня вы станете на шаг ближе к цели!",
        "Привет! Готовы почувствовать силу своего тела?",

        // Вдохновляющие
        "Приветствую! Эта тренировка - ваш шаг к успеху!",
        "Здравствуйте! Время инвестировать в своё здоровье!",
        "Привет! Сегодня мы создаём лучшую версию вас!",
        "Отлично! Вы здесь, значит вы уже на пути к победе!",

        // Дополнительные
        "Здравствуйте! Готовы к продуктивной работе над собой?",
        "Привет! Каждая тренировка - это ваша маленькая победа!",
        "Приветствую! Сегодня мы работаем на максимум!"
    )

    // Фразы после подхода
    val setCompletePhrases = listOf(
        "Подход выполнен! Отличная работа!",
        "Превосходно! Вы справились!",
        "Молодец! Так держать!",
        "Великолепно! Продолжайте в том же духе!",
        "Отлично! Вы на правильном пути!",
        "Прекрасно! Ещё один шаг к цели!",
        "Замечательно! Вы большой молодец!",
        "Браво! Продолжайте работать!",
        "Супер! Вы делаете это правильно!",
        "Чудесно! Так и продолжайте!",
        "Фантастика! Вы на высоте!",
        "Потрясающе! Не сбавляйте темп!",
        "Идеально! Вы справляетесь!",
        "Круто! Продолжайте давить!",
        "Восхитительно! Вы молодчина!"
    )

    // Фразы для мотивации во время подхода
    val duringSetMotivation = listOf(
        "Давайте! Ещё немного!",
        "Вы можете! Не сдавайтесь!",
        "Последний рывок! Вперёд!",
        "Терпите! Вы почти у цели!",
        "Сила воли! Ещё чуть-чуть!",
        "Отлично! Продолжаем!",
        "Так держать! Вы молодец!",
        "Прекрасно! Ещё немного!",
        "Великолепно! Не останавливайтесь!",
        "Превосходно! Вы на верном пути!"
    )

    /**
     * The largest list; unlike the others it has no comment of its own, and like them it is only
     * exposed, never indexed here.
     */
    val workoutCompletePhrases = listOf(
        // Поздравительные
        "Отличная тренировка! Вы хорошо потрудились сегодня!",
        "Превосходно! Вы сделали важный шаг к своей цели!",
        "Молодец! Каждая тренировка делает вас сильнее!",
        "Великолепная работа! Вы можете гордиться собой!",

        // Конкретные и детальные
        "Фантастика! Вы показали отличный результат!",
        "Браво! Сегодня вы превзошли себя!",
        "Потрясающе! Вы на верном пути к успеху!",
        "Отлично! Ваше тело благодарит вас за эту тренировку!",

        // Мотивирующие
        "Прекрасная работа! Вы становитесь лучше с каждым днём!",
        "Замечательно! Вы доказали свою силу воли!",
        "Супер! Эта тренировка приблизила вас к мечте!",
        "Идеально! Вы выложились на все сто процентов!",

        // Позитивные с подкреплением
        "Круто! Ваша целеустремлённость впечатляет!",
        "Восхитительно! Вы настоящий боец!",
        "Чудесно! Каждое повторение было на вес золота!",
        "Великолепно! Вы показали характер сегодня!",

        // Вдохновляющие
        "Невероятно! Вы уже видите результаты своего труда!",
        "Блестяще! Ваше упорство приносит плоды!",
        "Мощно! Вы становитесь сильнее день за днём!",
        "Феноменально! Ваш прогресс очевиден!",

        // Дополнительные разнообразные
        "Изумительно! Вы на пути к идеальной форме!",
        "Шикарно! Ваше тело меняется к лучшему!",
        "Безупречно! Вы делаете всё правильно!",
        "Грандиозно! Ваша дисциплина впечатляет!",
        "Восхитительная работа! Вы настоящий профессионал!",
        "Превосходный результат! Так держать!",
        "Отменно! Вы доказываете свою силу!",
        "Блистательно! Каждая тренировка - это победа!",
        "Роскошно! Вы инвестируете в своё здоровье!",
        "Триумфально! Вы побеждаете себя каждый день!",

        // Завершающие значительные
        "Совершенно! Ваш путь вдохновляет!",
        "Безукоризненно! Вы на вершине формы!",
        "Потрясающий прогресс! Вы уже не тот, кем были!",
        "Невероятная трансформация! Продолжайте в том же духе!",
        "Ваши результаты говорят сами за себя! Браво!",

        // Дополнительные для разнообразия
        "Вы создаёте тело своей мечты! Так держать!",
        "Ваша сила воли достойна восхищения!",
        "Каждая тренировка - это шедевр! Продолжайте!",
        "Вы доказали, что всё возможно! Отлично!",
        "Ваше упорство вдохновляет! Не останавливайтесь!",
        "Вы настоящий пример для подражания!",
        "Ваш прогресс феноменален! Гордитесь собой!",
        "Вы превзошли все ожидания! Браво!",
        "Ваша целеустремлённость безгранична!",
        "Вы показываете мастер-класс! Продолжайте!",
        "Ваши достижения впечатляют! Так держать!",
        "Вы на пути к совершенству! Отлично!",
        "Ваша дисциплина - ключ к успеху!",
        "Вы стали сильнее, чем могли представить!",
        "Ваше тело - это произведение искусства!",
        "Вы доказали, что невозможное возможно!",
        "Каждая капля пота была не зря!",
        "Вы создали новую версию себя!",
        "Ваша трансформация вдохновляет!",
        "Вы победили свои слабости!",
        "Ваш путь - это история успеха!",
        "Вы достигли невероятных высот!",
        "Ваша сила растёт с каждым днём!",
        "Вы показали, что такое настоящая воля!",
        "Ваши результаты превосходят ожидания!",
        "Вы мастер своего тела!",
        "Ваша целеустремлённость не знает границ!",
        "Вы создали привычку побеждать!",
        "Ваш прогресс - это ваша гордость!",
        "Вы достигли уровня мастера!",
        "Ваша форма близка к идеальной!",
        "Вы показываете класс на каждой тренировке!",
        "Ваше тело - храм силы и здоровья!",
        "Вы вдохновляете других своим примером!",
        "Ваша дисциплина стала образом жизни!",
        "Вы доказали свою несгибаемость!",
        "Ваши достижения - результат упорного труда!",
        "Вы создали тело, о котором мечтали!",
        "Ваша сила воли непоколебима!",
        "Вы мастер своей судьбы!",
        "Ваш путь - это вдохновение!",
        "Вы показали, что такое настоящая сила!",
        "Ваша трансформация завершена!",
        "Вы достигли своей цели!",
        "Ваш успех - это ваша заслуга!",
        "Вы поддерживаете идеальную форму!",
        "Ваша дисциплина не ослабевает!",
        "Вы продолжаете совершенствоваться!",
        "Ваше тело благодарит вас!",
        "Вы живёте здоровой жизнью!",
        "Ваша форма стабильна и прекрасна!",
        "Вы не сбавляете темп!",
        "Ваша целеустремлённость вечна!",
        "Вы продолжаете вдохновлять!",
        "Ваш образ жизни - это успех!",
        "Вы сохраняете достигнутое!",
        "Ваша сила не угасает!",
        "Вы продолжаете расти!",
        "Ваша форма - это ваша гордость!",
        "Вы живёте в гармонии с телом!",
        "Ваш путь продолжается!",
        "Вы не останавливаетесь на достигнутом!",
        "Ваша дисциплина - ваша сила!",
        "Вы продолжаете побеждать!",
        "Ваше тело - ваш инструмент!",
        "Вы мастер своего здоровья!",
        "Ваша форма безупречна!",
        "Вы продолжаете вдохновлять себя!",
        "Ваш путь - это ваша победа!"
    )

    // Фразы о технике
    val techniqueReminders = listOf(
        "Следите за дыханием!",
        "Держите спину прямо!",
        "Контролируйте движение!",
        "Не спешите, качество важнее!",
        "Концентрируйтесь на мышцах!",
        "Полная амплитуда движения!",
        "Медленно и контролируемо!",
        "Не забывайте про технику!"
    )

    // Фразы-предупреждения
    val warnings = listOf(
        "Внимание! Следующее упражнение требует концентрации!",
        "Будьте осторожны! Большой вес!",
        "Не забудьте про разминку перед этим упражнением!",
        "Убедитесь, что вес закреплён надёжно!",
        "Проверьте оборудование перед началом!"
    )
    // Фразы-напоминания о воде
    val waterReminders = listOf(
        "Не забывайте пить воду!",
        "Время сделать глоток воды!",
        "Гидратация важна! Попейте воды!",
        "Восполните жидкость! Попейте воды!",
        "Ваше тело нуждается в воде!"
    )
    /**
     * The count is read as a number followed by an agreeing noun, e.g. 5 gives "5 упражнений" and
     * 3 gives "3 упражнения".
     */
    fun getWorkoutStart(workoutName: String, exerciseCount: Int): String {
        // getExerciseWord sees the same count that is printed, so number and noun always agree.
        return "Начинаем тренировку $workoutName. Сегодня вас ждёт $exerciseCount ${getExerciseWord(
            exerciseCount
        )}. Приготовьтесь!"
    }

    // Получить фразу для объявления упражнения
    fun getExerciseAnnouncement(
        exerciseNumber: Int,
        totalExercises: Int,
        exerciseName: String,
        sets: Int,
        reps: Int,
        weight: Float
    ): String {
        // Any weight of zero or below drops the weight clause entirely; toInt truncates toward
        // zero, so 62.5 is spoken as "62 килограмма".
        val weightPhrase = if (weight > 0) {
            ", первый подход с ${weight.toInt()} ${getKilogramWord(weight.toInt())}"
        } else {
            ""
        }
        // getExerciseWordOrdinal ignores its argument, so exercise 3 is spoken as "3 упражнение";
        // sets and reps each get their own agreeing noun, e.g. 3 sets of 12 gives "3 подхода по 12
        // повторений".
        return "Внимание! Начинаем выполнять $exerciseNumber ${getExerciseWordOrdinal(exerciseNumber)}, $exerciseName. " +
                "У нас будет $sets ${getSetWord(sets)} по $reps ${getRepWord(reps)}$weightPhrase."
    }

    // Получить фразу для подготовки к подходу
    fun getSetPreparation(
        setNumber: Int,
        totalSets: Int,
        weight: Float,
        preparationTime: Int
    ): String {
        // The ordinal is in the dative case because it follows "к" and precedes "подходу", e.g.
        // set 2 gives "ко второму"-style "к второму подходу".
        val setOrdinal = getSetOrdinal(setNumber)
        // Same rule as the announcement: only a positive weight adds a clause, and the spoken
        // kilograms are the truncated integer.
        val weightPhrase = if (weight > 0) {
            " с весом ${weight.toInt()} ${getKilogramWord(weight.toInt())}"
        } else {
            ""
        }
        // preparationTime is printed as given, so 10 reads "10 секунд" and 1 reads "1 секунда".
        return "Приготовься к $setOrdinal подходу$weightPhrase. Отсчитываю $preparationTime ${getSecondWord(
            preparationTime
        )}."
    }

    // Получить фразу для начала подхода
    fun getSetGo(setDurationSeconds: Int): String {
        // Integer division and remainder split the duration, e.g. 90 seconds gives minutes 1 and
        // seconds 30.
        val minutes = setDurationSeconds / 60
        val seconds = setDurationSeconds % 60
        // Three cases keep zero parts silent: 90 reads "1 минута 30 секунд", 120 reads "2 минуты",
        // 45 reads "45 секунд".
        val timePhrase = when {
            minutes > 0 && seconds > 0 -> "$minutes ${getMinuteWord(minutes)} $seconds ${getSecondWord(
                seconds
            )}"

            // Reached only when seconds is 0, so whole minutes are spoken without a "0 секунд"
            // tail.
            minutes > 0 -> "$minutes ${getMinuteWord(minutes)}"
            else -> "$seconds ${getSecondWord(seconds)}"
        }
        // The else branch also covers a zero duration, which is spoken as "0 секунд".
        return "Начали! Время на выполнение: $timePhrase."
    }

    // Получить фразу для окончания времени подхода
    fun getSetTimeUp(restTimeSeconds: Int): String {
        // Same split as getSetGo, applied to the rest time that follows the set, e.g. 75 gives 1
        // minute and 15 seconds.
        val minutes = restTimeSeconds / 60
        val seconds = restTimeSeconds % 60
        // Identical branching to getSetGo: both parts when both are non-zero, minutes alone when
        // seconds is 0, otherwise seconds alone.
        val timePhrase = when {
            minutes > 0 && seconds > 0 -> "$minutes ${getMinuteWord(minutes)} $seconds ${getSecondWord(
                seconds
            )}"

            minutes > 0 -> "$minutes ${getMinuteWord(minutes)}"
            else -> "$seconds ${getSecondWord(seconds)}"
        }
        // Announces the end of the working time and the length of the following rest in one
        // sentence.
        return "Время выполнения вышло! Отдыхаем $timePhrase."
    }

    // Получить фразу для окончания отдыха перед следующим подходом
    fun getRestOverNextSet(setNumber: Int, weight: Float): String {
        // The dative ordinal again fits "к ... подходу"; set numbers above 10 fall back to digits,
        // e.g. 12 gives "12-му".
        val setOrdinal = getSetOrdinal(setNumber)
        // No weight clause unless the weight is positive.
        val weightPhrase = if (weight > 0) {
            " с весом ${weight.toInt()} ${getKilogramWord(weight.toInt())}"
        } else {
            ""
        }
        // Spoken when rest ends and the next set begins.
        return "Время отдыха вышло! Приступаем к $setOrdinal подходу$weightPhrase."
    }

    // Получить фразу для окончания упражнения
    fun getExerciseComplete(exerciseName: String, restTimeSeconds: Int, nextExerciseName: String?): String {
        // Same minutes and seconds split as the other timers, so 60 seconds reads "1 минута".
        val minutes = restTimeSeconds / 60
        val seconds = restTimeSeconds % 60
        // Built before the null check, but only used in the branch that has a next exercise.
        val timePhrase = when {
            minutes > 0 && seconds > 0 -> "$minutes ${getMinuteWord(minutes)} $seconds ${getSecondWord(
                seconds
            )}"

            minutes > 0 -> "$minutes ${getMinuteWord(minutes)}"
            else -> "$seconds ${getSecondWord(seconds)}"
        }
        // A null next name marks the final exercise: that text leaves out the rest time and
        // announces that this was the last exercise.
        return if (nextExerciseName != null) {
            "Упражнение $exerciseName выполнено! Отдых $timePhrase. После отдыха приступим к следующему упражнению: $nextExerciseName."
        } else {
            "Упражнение $exerciseName выполнено! Это было последнее упражнение!"
        }
    }

    // Получить фразу для начала упражнения
    fun getExerciseStart(
        exerciseNumber: Int,
        totalExercises: Int,
        exerciseName: String,
        sets: Int,
        reps: Int,
        weight: Float,
        preparationTime: Int = 10
    ): String {
        // Only a positive weight adds the "Рабочий вес" sentence; otherwise an empty string is
        // used.
        val weightPhrase = if (weight > 0) {
            " Рабочий вес: ${weight.toInt()} ${getKilogramWord(weight.toInt())}."
        } else {
            ""
        }
        // Defaults to 10, read as "10 секунд", when the caller passes no preparation time.
        val preparationPhrase = "Время подготовки: $preparationTime ${getSecondWord(preparationTime)}."
        // When the weight phrase is empty, the template still puts a space after the period before
        // the preparation sentence, so the pieces join with one space either way.
        return "Упражнение $exerciseNumber из $totalExercises: $exerciseName. " +
                "$sets ${getSetWord(sets)} по $reps ${getRepWord(reps)}.$weightPhrase " +
                preparationPhrase
    }

    // Получить фразу для объявления времени отдыха
    fun getRestTime(minutes: Int, seconds: Int): String {
        // Takes minutes and seconds already split by the caller, and applies the same three-case
        // rule as the timers.
        return when {
            // Both parts are spoken only when both are positive, e.g. (2, 5) gives "2 минуты 5
            // секунд".
            minutes > 0 && seconds > 0 -> "Время отдыха: $minutes ${getMinuteWord(minutes)} $seconds ${getSecondWord(
                seconds
            )}."

            // Seconds equal to 0 leave just the minutes, e.g. (3, 0) gives "3 минуты".
            minutes > 0 -> "Время отдыха: $minutes ${getMinuteWord(minutes)}."
            else -> "Время отдыха: $seconds ${getSecondWord(seconds)}."
        }
    }

    // Получить фразу для отсчета времени отдыха
    fun getRestRemaining(minutes: Int, seconds: Int): String {
        // Same branching as getRestTime, used for the countdown of the remaining rest.
        return when {
            // For example, (1, 20) reads "Осталось 1 минута 20 секунд".
            minutes > 0 && seconds > 0 -> "Отдыхаем. Осталось $minutes ${getMinuteWord(minutes)} $seconds ${getSecondWord(
                seconds
            )}."

            // If minutes is zero or below, this branch is skipped and only seconds are spoken, so
            // (0, 0) reads "0 секунд".
            minutes > 0 -> "Отдыхаем. Осталось $minutes ${getMinuteWord(minutes)}."
            else -> "Отдыхаем. Осталось $seconds ${getSecondWord(seconds)}."
        }
    }

    // Получить фразу для объявления подхода

    fun getSetStart(setNumber: Int, totalSets: Int): String {
        // The countdown is fixed text, so any timing has to be matched by the caller; set numbers
        // are spoken as plain digits here.
        return "Подход $setNumber из $totalSets. Приготовились? Начинаем через 3... 2... 1... Начали!"
    }

    // Получить фразу для завершения тренировки с статистикой
    fun getWorkoutStats(exerciseCount: Int, setCount: Int, repCount: Int, durationMinutes: Int): String {
        // Each count gets its own agreeing noun, e.g. 4, 12, 120 and 45 give "4 упражнения, 12
        // подходов и 120 повторений" and "45 минут".
        return "Тренировка завершена! Сегодня вы выполнили $exerciseCount ${getExerciseWord(
            exerciseCount
        )}, " +
                "$setCount ${getSetWord(setCount)} и $repCount ${getRepWord(repCount)}. " +
                "Общее время: $durationMinutes ${getMinuteWord(durationMinutes)}."
    }

    // Получить фразу для объявления прогресса
    fun getProgress(completed: Int, total: Int): String {
        // Integer percentage, rounded down; total must be non-zero, because integer division by
        // zero throws ArithmeticException.
        val progress = (completed * 100) / total
        // Example: 3 of 8 gives 300 / 8 = 37, which falls below 50 and reads "Продолжаем!".
        return when {
            // The noun agrees with total, not completed, because it follows "из $total", e.g. "из
            // 8 упражнений".
            progress < 25 -> "Выполнено $completed из $total ${getExerciseWord(total)}. Только начали!"
            // Covers 25 to 49 percent.
            progress < 50 -> "Выполнено $completed из $total ${getExerciseWord(total)}. Продолжаем!"
            // Covers 50 to 74 percent, announced as the halfway point.
            progress < 75 -> "Выполнено $completed из $total ${getExerciseWord(total)}. Вы на половине пути!"
            // Covers 75 to 99 percent; 100 or more, including completed larger than total, goes to
            // the final message.
            progress < 100 -> "Выполнено $completed из $total ${getExerciseWord(total)}. Почти у цели!"
            else -> "Все упражнения выполнены!"
        }
    }

    // Вспомогательные функции для правильного склонения слов
    private fun getExerciseWordOrdinal(number: Int): String {
        // Returns the same word for every number, so the printed digit stands in for an ordinal.
        return "упражнение"
    }

    /**
     * Returns a dative masculine ordinal to agree with "подходу"; the words cover only 1 to 10.
     */
    private fun getSetOrdinal(number: Int): String {
        // Zero, negative and values above 10 all take the else branch and are spoken as digits
        // with "-му".
        return when (number) {
            1 -> "первому"
            2 -> "второму"
            3 -> "третьему"
            4 -> "четвёртому"
            5 -> "пятому"
            6 -> "шестому"
            7 -> "седьмому"
            8 -> "восьмому"
            9 -> "девятому"
            10 -> "десятому"
            else -> "$number-му"
        }
    }

    /**
     * Russian plural rule: a final 1 takes the singular unless the number ends in 11; a final 2 to
     * 4 takes the paucal form unless it ends in 12 to 14; everything else takes the genitive
     * plural.
     */
    private fun getExerciseWord(count: Int): String {
        // Kotlin's remainder keeps the sign, so a negative count such as -1 gives -1 here and
        // falls through to "упражнений".
        val mod10 = count % 10
        return when {
            // Example: 21 has mod10 1 and mod100 21 and gives "упражнение", while 11 gives
            // "упражнений".
            mod10 == 1 && count % 100 != 11 -> "упражнение"
            // Example: 22 gives "упражнения", while 12 (mod100 in 12..14) gives "упражнений".
            mod10 in 2..4 && (count % 100 !in 12..14) -> "упражнения"
            else -> "упражнений"
        }
    }

    /**
     * Same three-way rule for "подход": 1 and 31 take "подход", 3 takes "подхода", 5 and 13 take
     * "подходов".
     */
    private fun getSetWord(count: Int): String {
        // The last digit picks the form, and the two-digit check below handles the teens.
        val mod10 = count % 10
        return when {
            // The mod100 check keeps 111 in the genitive plural, "подходов".
            mod10 == 1 && count % 100 != 11 -> "подход"
            // The 12..14 exclusion keeps numbers such as 112 in the genitive plural.
            mod10 in 2..4 && (count % 100 !in 12..14) -> "подхода"
            else -> "подходов"
        }
    }

    /**
     * Same rule for "повторение": 1 takes the singular, 2 to 4 take "повторения", 10 takes
     * "повторений".
     */
    private fun getRepWord(count: Int): String {
        // Last digit of the repetition count.
        val mod10 = count % 10
        return when {
            // For example, 101 has mod100 1 and gives "повторение".
            mod10 == 1 && count % 100 != 11 -> "повторение"
            // For example, 24 gives "повторения", while 14 gives "повторений".
            mod10 in 2..4 && (count % 100 !in 12..14) -> "повторения"
            else -> "повторений"
        }
    }

    /**
     * Same rule for "минута"; zero minutes gets "минут", though the timer builders only pass
     * minutes here when they are positive.
     */
    private fun getMinuteWord(count: Int): String {
        // Last digit of the minute count.
        val mod10 = count % 10
        return when {
            // For example, 21 minutes reads "21 минута".
            mod10 == 1 && count % 100 != 11 -> "минута"
            // For example, 2 minutes reads "2 минуты", while 12 reads "12 минут".
            mod10 in 2..4 && (count % 100 !in 12..14) -> "минуты"
            else -> "минут"
        }
    }

    /**
     * Same rule for "секунда"; also used for preparation time, so 10 reads "10 секунд".
     */
    private fun getSecondWord(count: Int): String {
        // Last digit of the second count.
        val mod10 = count % 10
        return when {
            // For example, 41 seconds reads "41 секунда".
            mod10 == 1 && count % 100 != 11 -> "секунда"
            // For example, 33 seconds reads "33 секунды", while 13 reads "13 секунд".
            mod10 in 2..4 && (count % 100 !in 12..14) -> "секунды"
            else -> "секунд"
        }
    }

    /**
     * Receives the truncated integer weight; only the 2-to-4 group differs, so 1 and 5 both give
     * "килограмм".
     */
    private fun getKilogramWord(count: Int): String {
        // Last digit of the truncated weight.
        val mod10 = count % 10
        return when {
            // The singular branch returns the same word as the else branch, so only the next case
            // changes the output.
            mod10 == 1 && count % 100 != 11 -> "килограмм"
            // For example, 22 gives "килограмма", while 12 gives "килограмм".
            mod10 in 2..4 && (count % 100 !in 12..14) -> "килограмма"
            else -> "килограмм"
        }
    }


}
