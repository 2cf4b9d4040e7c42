/*
 * Renders one summary line from four integers fixed at construction, for use as content inside a
 * column scope.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class TotalsText(private val cal: Int, private val p: Int, private val f: Int, private val c: Int) :
    @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        // Values appear unrounded in the order given; cal 520, p 30, f 20, c 55 yields "Итого: 520
        // ккал (Б: 30г, Ж: 20г, У: 55г)".
        Text(
            text = "Итого: ${this.cal} ккал (Б: ${this.p}г, Ж: ${this.f}г, У: ${this.c}г)",
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
