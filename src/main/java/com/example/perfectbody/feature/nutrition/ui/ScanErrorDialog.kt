/*
 * Shows a modal dialog for a failed product lookup, choosing its title and message from the kind
 * of ProductSearchResult. Both buttons hand control back through the two callbacks. A back press
 * or a tap outside the dialog calls onDismiss, the same as the Отмена button.
 */
package com.example.perfectbody.feature.nutrition.ui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.example.perfectbody.feature.nutrition.data.ProductSearchResult

/** Tells why a scanned barcode gave no product; retry reopens the scanner. */
@Composable
fun ScanErrorDialog(result: ProductSearchResult, onDismiss: () -> Unit, onRetry: () -> Unit) {
    // Only NotFound gets its own title; NetworkError and Error share the generic one, and any
    // other result shows an empty message.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onRetry) { Text("Повторить") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } },
        title = { Text(if (result is ProductSearchResult.NotFound) "Продукт не найден" else "Ошибка") },
        text = {
            Text(when (result) {
                is ProductSearchResult.NotFound -> "Этого штрих-кода нет в базе продуктов."
                is ProductSearchResult.NetworkError -> "Нет связи с сервером. Проверьте интернет."
                is ProductSearchResult.Error -> result.message
                else -> ""
            })
        }
    )
}
