/*
 * Builds the body of the health-data benefits card for a column-scoped slot. It lays out its own
 * inner column with 16 dp padding, top arrangement and start alignment, then a bold heading, an 8
 * dp gap, and five entries passed to BenefitItem in fixed order. It is kept as a value so
 * HealthScreenParts can wrap it once as benefitsList.
 */
package com.example.perfectbody.feature.health.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Content of the card that lists the benefits of connecting health data.
internal val benefitsListBody: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Преимущества:", fontWeight = FontWeight.Bold)
        // The spacer separates the heading from the first entry.
        Spacer(Modifier.height(8.dp))
        // Entries render top to bottom in the order written here.
        BenefitItem("📱 Автоматический импорт шагов")
        BenefitItem("🔥 Точный подсчёт калорий")
        BenefitItem("⌚ Синхронизация с часами")
        BenefitItem("😴 Отслеживание сна")
        BenefitItem("💪 Всё в одном месте")
    }
}
