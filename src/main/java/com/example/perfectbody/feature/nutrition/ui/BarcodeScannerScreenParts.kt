/*
 * Holds the barcode scanner screen's title, back icon and access-button label as reassignable
 * static lambdas, each read through an internal getter at call time.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object BarcodeScannerScreenParts {
    @JvmField
    var title: @Composable () -> Unit = {
        Text(
            text = "Сканирование штрих-кода"
        )
    }
    /**
     * The contentDescription gives screen readers a name for this otherwise text-free icon.
     */
    @JvmField
    var backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Назад"
        )
    }
    /**
     * The RowScope receiver lets this label sit directly in a row-based slot such as a button's
     * content.
     */
    @JvmField
    var grantAccessLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Предоставить доступ"
        )
    }

    internal fun getTitle(): @Composable () -> Unit = title

    internal fun getBackIcon(): @Composable () -> Unit = backIcon

    internal fun getGrantAccessLabel(): @Composable RowScope.() -> Unit = grantAccessLabel
}
