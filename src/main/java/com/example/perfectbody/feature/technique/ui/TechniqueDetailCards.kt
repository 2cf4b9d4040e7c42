/*
 * Builds the cards and the section header that make up a guide's detail list. Every card goes
 * through the private TechniqueCard, which sets width, padding, shape and a container colour. That
 * colour comes from the dark flag and an optional section accent. The card functions take the
 * guide or one of its lists and turn each item into a text line or row. StepCard uses a
 * caller-supplied index and total for its counter.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Air
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.perfectbody.feature.technique.data.ExerciseTechnique
import com.example.perfectbody.feature.technique.data.KeyAngle
import com.example.perfectbody.feature.technique.data.TechniqueStep

/** The rounded card every section of a guide sits in; dark themes get a dark container. */
@Composable
private fun TechniqueCard(isDark: Boolean, accent: Color? = null, content: @Composable ColumnScope.() -> Unit) {
    // Opaque base colour: a dark grey in dark themes, white otherwise.
    val base = if (isDark) Color(0xFF1E2326) else Color.White
    // With an accent, the container is the accent at 18% alpha (dark) or 8% (light) drawn over the
    // base, giving an opaque tint. For example, StepGreen at 0.08 over white is a near-white
    // green. Without an accent the plain base is used.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = accent?.copy(alpha = if (isDark) 0.18f else 0.08f)?.compositeOver(base) ?: base)
    ) {
        // Spacing of 6 dp applies between every child the caller emits, so callers add no spacers
        // between lines.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp), content = content)
    }
}

/**
 * The default colour is read from the theme where Label is called, so it follows light or dark
 * mode unless a colour is passed.
 */
@Composable
private fun Label(text: String, color: Color = MaterialTheme.colorScheme.onSurface) =
    Text(text, color = color, fontSize = 14.sp)

/** A section title of a guide: an icon and a title in the section's colour. */
@Composable
internal fun SectionHeader(icon: ImageVector, title: String, color: Color) {
    // Bottom padding is smaller than top so the header sits closer to the card it introduces.
    Row(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        // No content description because the title text beside it carries the meaning.
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(8.dp))
        Text(title, color = color, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
}

/** The exercise's picture: the female one when the user is female and the guide has one. */
@Composable
internal fun ExerciseImageCard(exercise: ExerciseTechnique, isDark: Boolean, isFemale: Boolean = false) {
    // No accent is passed, so the image card uses the plain base colour.
    TechniqueCard(isDark) {
        // getImageForGender chooses the drawable from isFemale. Fit keeps the whole picture
        // visible within the 220 dp height, and the white background stays white in dark mode too.
        Image(
            painter = painterResource(exercise.getImageForGender(isFemale)),
            contentDescription = exercise.name,
            modifier = Modifier.fillMaxWidth().height(220.dp).background(Color.White),
            contentScale = ContentScale.Fit
        )
    }
}

/** Name, muscle group, difficulty and equipment. */
@Composable
internal fun OverviewCard(exercise: ExerciseTechnique, isDark: Boolean) {
    TechniqueCard(isDark) {
        Text(exercise.name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The muscle group's emoji and display name, in the library's teal.
        Label("${exercise.muscleGroup.emoji} ${exercise.muscleGroup.displayName}", TealPrimary)
        // The difficulty supplies its own colour as a number, which is wrapped into a Compose
        // Color here.
        Label("Сложность: ${exercise.difficulty.displayName}", Color(exercise.difficulty.color))
        // The equipment string is printed as it stands, in the default onSurface colour.
        Label("Оборудование: ${exercise.equipmentNeeded}")
    }
}

/** Target and secondary muscles. */
@Composable
internal fun MusclesCard(exercise: ExerciseTechnique, isDark: Boolean) {
    TechniqueCard(isDark) {
        Text("Целевые мышцы", fontWeight = FontWeight.Bold, color = TealPrimary)
        // Target muscles are joined into one comma-separated line.
        Label(exercise.targetMuscles.joinToString(", "))
        // When there are no secondary muscles, both the heading and the line are left out.
        if (exercise.secondaryMuscles.isNotEmpty()) {
            Text("Вспомогательные мышцы", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
            Label(exercise.secondaryMuscles.joinToString(", "))
        }
    }
}

/** One step of the technique, numbered "index + 1 из total". */
@Composable
internal fun StepCard(step: TechniqueStep, index: Int, total: Int, isDark: Boolean) {
    TechniqueCard(isDark, StepGreen) {
        // The shown number is index + 1, so the first step (index 0) of three reads "Шаг 1 из 3".
        // It comes from the index argument, not from any number stored in the step.
        Text("${step.emoji} Шаг ${index + 1} из $total: ${step.title}", fontWeight = FontWeight.Bold, color = StepGreen)
        Label(step.description)
    }
}

/** The key joint angles and positions. */
@Composable
internal fun AnglesCard(keyAngles: List<KeyAngle>, isDark: Boolean) {
    TechniqueCard(isDark, AngleBlue) {
        // One row per angle, in list order; an empty list yields an empty tinted card.
        keyAngles.forEach { angle ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                AngleChip(angle)
                // The column shows the joint name above a dimmer line of description.
                Column {
                    Text(angle.joint, fontWeight = FontWeight.Medium)
                    Text(angle.description, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
                }
            }
        }
    }
}

/** The common mistakes. */
@Composable
internal fun MistakesCard(mistakes: List<String>, isDark: Boolean) {
    // One plain line per mistake, with no bullet added, so any marker must be part of the string.
    TechniqueCard(isDark, WarningRed) { mistakes.forEach { Label(it) } }
}

/** The pro tips. */
@Composable
internal fun ProTipsCard(tips: List<String>, isDark: Boolean) {
    // One plain line per tip, also with no added marker.
    TechniqueCard(isDark, TipGold) { tips.forEach { Label(it) } }
}

/** How to breathe during the exercise. */
@Composable
internal fun BreathingCard(breathingPattern: String, isDark: Boolean) {
    // Teal tint, with the air icon and the "Дыхание" title on one row above the pattern text.
    TechniqueCard(isDark, TealPrimary) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Air, contentDescription = null, tint = TealPrimary)
            Spacer(Modifier.width(8.dp))
            Text("Дыхание", fontWeight = FontWeight.Bold, color = TealPrimary)
        }
        Label(breathingPattern)
    }
}
