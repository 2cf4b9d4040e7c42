/*
 * Renders a follow-up question box for lab results: a translucent card with a text field and a
 * send button side by side. The typed text lives in a MutableState owned by the caller, which the
 * field reads and writes directly. Whether the button is enabled and how it is tinted both depend
 * on that text and on the isAnalyzing flag in uiState. The click handler is whatever onSendClick
 * returns for the view model, text state and UI state.
 */
package com.example.perfectbody.feature.labresults.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This composable reads followUpText.value and uiState.value while composing, so a change to
 * either recomposes the item and re-checks the button state.
 */
@Composable
fun LazyItemScope.FollowUpItem(
    followUpText: MutableState<String>,
    viewModel: LabResultsViewModel,
    uiState: State<LabResultsUiState>
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = LabBgCard.copy(alpha = 0.5f))
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field all the row width left after the 8 dp spacer and the
            // button, and maxLines = 3 caps how tall it grows.
            OutlinedTextField(
                value = followUpText.value,
                onValueChange = { followUpText.value = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(fontSize = 13.sp),
                placeholder = { Text("Уточняющий вопрос...") },
                maxLines = 3,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = LabAccentBlue,
                    unfocusedBorderColor = Color.White.copy(alpha = 0.2f),
                    cursorColor = LabAccentBlue,
                )
            )

            Spacer(Modifier.width(8.dp))

            // onSendClick runs on every recomposition, and the function it returns becomes the
            // click handler. The button is enabled only for non-blank text while no analysis is
            // running, so "  " stays disabled. The tint repeats that check, so a disabled button
            // is shown gray.
            IconButton(
                onClick = onSendClick(viewModel, followUpText, uiState),
                enabled = followUpText.value.isNotBlank() && !uiState.value.isAnalyzing,
                content = {
                    Icon(
                        Icons.Default.Send,
                        contentDescription = "Отправить",
                        tint = if (followUpText.value.isNotBlank() && !uiState.value.isAnalyzing)
                            LabAccentBlue else Color.Gray
                    )
                }
            )
        }
    }
}
