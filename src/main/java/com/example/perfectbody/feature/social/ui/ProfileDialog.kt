package com.example.perfectbody.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.example.perfectbody.feature.social.data.UserProfile

private val ProfileEmojis = listOf("🐱", "🐶", "🦊", "🐻", "🐼", "🦁", "🐯", "🐸", "🦄", "💪", "🔥", "⚡")

/**
 * Creates a profile (profile == null) or edits the existing one, which can also be deleted after a
 * confirmation. The dialog stays open until the view model closes it (a taken name keeps it open).
 */
@Composable
internal fun ProfileDialog(
    profile: UserProfile?,
    isSaving: Boolean,
    onSave: (String, String, String) -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit
) {
    val displayName = remember { mutableStateOf(profile?.displayName ?: "") }
    val selectedEmoji = remember { mutableStateOf(profile?.avatarEmoji ?: ProfileEmojis.first()) }
    val bio = remember { mutableStateOf(profile?.bio ?: "") }
    val showDeleteConfirmation = remember { mutableStateOf(false) }
    val isNew = profile == null
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (isNew) "Создать профиль" else "Редактировать профиль") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = displayName.value,
                    onValueChange = if (isNew) CreateProfileDisplayNameHandler(displayName) else EditDisplayNameHandler(displayName),
                    label = { Text("Имя") },
                    singleLine = true
                )
                LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(ProfileEmojis.size) { i ->
                        val emoji = ProfileEmojis[i]
                        FilterChip(
                            selected = selectedEmoji.value == emoji,
                            onClick = if (isNew) SelectEmojiAction(emoji, selectedEmoji) else EditSelectEmojiAction(emoji, selectedEmoji),
                            label = { Text(emoji) }
                        )
                    }
                }
                OutlinedTextField(
                    value = bio.value,
                    onValueChange = if (isNew) CreateProfileBioHandler(bio) else EditBioHandler(bio),
                    label = { Text("О себе") }
                )
                if (!isNew) TextButton(onClick = ShowDeleteConfirmationAction(showDeleteConfirmation)) { Text("Удалить профиль") }
            }
        },
        confirmButton = {
            Button(
                onClick = if (isNew) CreateProfileAction(onSave, displayName, selectedEmoji, bio)
                else SaveProfileAction(onSave, displayName, selectedEmoji, bio),
                enabled = !isSaving
            ) { Text(if (isNew) "Создать" else "Сохранить") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Отмена") } }
    )
    if (showDeleteConfirmation.value) {
        AlertDialog(
            onDismissRequest = HideDeleteConfirmationAction(showDeleteConfirmation),
            title = { Text("Удалить профиль?") },
            text = { Text("Профиль и ваше участие в сообществе будут удалены.") },
            confirmButton = { Button(onClick = DeleteProfileAction(onDelete, showDeleteConfirmation)) { Text("Удалить") } },
            dismissButton = { TextButton(onClick = HideDeleteConfirmationAction(showDeleteConfirmation)) { Text("Отмена") } }
        )
    }
}
