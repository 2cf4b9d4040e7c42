package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$BarcodeScannerScreenKt` {
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        Text(
            text = "Сканирование штрих-кода"
        )
    }
    /**
     * contentDescription is the label accessibility services announce for the arrow.
     */
    @JvmField
    var lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Назад"
        )
    }
    /**
     * The RowScope receiver fits a Row-based slot such as button content.
     */
    @JvmField
    var lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Предоставить доступ"
        )
    }

    internal fun getLambda_1(): @Composable () -> Unit = lambda_1

    internal fun getLambda_2(): @Composable () -> Unit = lambda_2

    internal fun getLambda_3(): @Composable RowScope.() -> Unit = lambda_3
}
