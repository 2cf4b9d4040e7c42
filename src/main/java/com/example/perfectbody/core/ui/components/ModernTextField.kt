/*
 * Wraps OutlinedTextField with a fixed 12 dp shape and one accent colour on the focused border,
 * label and icon. value and onValueChange pass straight through, so the caller owns the text state
 * and must feed each change back as the new value.
 */
package com.example.perfectbody.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A full-width, single-line outlined field with a text label. Callers name the leading icon either
 * leadingIcon or icon (or pass it fourth by position); icon wins when both are given.
 */
@Composable
fun ModernTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: ImageVector? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    icon: ImageVector? = leadingIcon
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        leadingIcon = icon?.let { { Icon(it, contentDescription = null) } },
        keyboardOptions = keyboardOptions,
        isError = isError,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color(0xFF00C9A7),
            focusedLabelColor = Color(0xFF00C9A7),
            focusedLeadingIconColor = Color(0xFF00C9A7)
        ),
        modifier = Modifier.fillMaxWidth()
    )
}
