/*
 * Renders a fixed help screen: the guideSections list is laid out as one card per section in a
 * scrolling column under a top bar with a back arrow. The text lives in code, not in string
 * resources, so it shows in Russian whatever the device locale. The screen keeps no state of its
 * own, and the back arrow pops the NavController stack, returning to whichever screen opened the
 * guide.
 */
package com.example.perfectbody.feature.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard

/** The drawer's sections (AppDrawer), each with what its screens do. */
private val guideSections = listOf(
    "Основное" to listOf(
        "Главная" to "Сводка дня: калории и БЖУ, вода, тренировка на сегодня, вес, активность за неделю и челленджи.",
        "Профиль" to "Имя, вес, рост, возраст, пол, цель и активность. По ним считаются суточная норма калорий, ИМТ и БЖУ.",
    ),
    "Тренировки" to listOf(
        "Тренировки" to "Ваши программы: дни, упражнения, расписание и запуск тренировки с таймером.",
        "Техника упражнений" to "Как правильно выполнять упражнения: описание, дыхание и частые ошибки.",
        "Голос тренера" to "Голосовые подсказки во время тренировки: выбор голоса, темп и тон речи, приглушение музыки.",
        "AI Тренер" to "Советы, анализ ваших тренировок и программы с учётом самочувствия и сна.",
        "Чат с экспертом" to "Вопросы о тренировках и питании в чате.",
        "Челленджи" to "Испытания на несколько дней: участвуйте и отмечайте прогресс.",
        "Сообщество" to "Профили, группы, рейтинг и опыт (XP) за активность.",
    ),
    "Питание" to listOf(
        "Дневник питания" to "Запись съеденного за день, поиск продуктов и сканер штрихкодов.",
        "План питания" to "План на день или неделю, подобранный под вашу норму калорий.",
        "Избранное" to "Сохранённые рецепты и продукты.",
    ),
    "Прогресс и Здоровье" to listOf(
        "Здоровье" to "Шаги, пульс, сон и другие данные из Health Connect.",
        "Мои анализы" to "Загрузка результатов анализов и их расшифровка.",
        "Цели" to "Цели по весу и замерам и прогресс к ним по датам.",
        "Фото" to "Фото прогресса по датам и категориям.",
        "Аналитика" to "Отчёты о тренировках и питании, экспорт в PDF.",
    ),
    "Прочее" to listOf(
        "PRO Статус" to "Тарифы PRO, PRO+ и MAX, их лимиты, оплата и промокоды.",
        "Настройки" to "Таймер тренировки, напоминания и тёмная тема.",
        "Написать разработчикам" to "Письмо в поддержку из вашего почтового приложения.",
        "Пользовательское соглашение" to "Условия использования и политика конфиденциальности.",
    ),
)

/** Route "user_guide": a plain screen that tells what each drawer section does. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserGuideScreen(navController: NavController) {
    // AppBackground wraps the whole Scaffold, and both the Scaffold container and the top bar
    // colors are transparent, so that background shows behind the bar and between the cards.
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("Руководство пользователя", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            // Unlike the drawer icons, this one has a content description, so
                            // screen readers announce the only control on the screen as a back
                            // button.
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            }
        ) { padding ->
            LazyColumn(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each lazy item is one section, with the Pair destructured into its heading and
                // its list of title-to-text pairs. The list's top padding is the Scaffold's top
                // inset plus 8.dp, so the first card starts below the app bar rather than under
                // it.
                items(guideSections) { (section, entries) ->
                    ModernCard {
                        // The heading uses the theme's primary color, so it stands apart from the
                        // entry titles below, which keep the default text color.
                        Text(section, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
                        // Entries are emitted in list order straight into ModernCard, so the gaps
                        // between them come from that card's own layout. An empty entry list would
                        // leave only the heading.
                        entries.forEach { (title, text) ->
                            Text(title, fontWeight = FontWeight.SemiBold)
                            // Each entry is two Text calls, a semibold title and then its
                            // description, so a long description wraps under its own title.
                            Text(text, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}
