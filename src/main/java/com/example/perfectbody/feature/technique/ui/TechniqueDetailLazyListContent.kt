/*
 * Builds the exercise technique detail screen by appending lazy-list items in a fixed order:
 * image, overview, muscles, a step list, angles and breathing, mistakes, tips and a bottom spacer.
 * Because it implements the LazyListScope-to-Unit function type, an instance can be passed
 * wherever list content is expected.
 */
package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

internal class TechniqueDetailLazyListContent(
    private val exercise: ExerciseTechnique,
    private val isDark: Boolean,
    private val isFemale: Boolean = false
) : (LazyListScope) -> Unit {
    /**
     * The order of these calls is the order of the rows on screen, so moving a call moves its
     * section.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.imageItem(exercise, isDark, isFemale)

        lazyColumn.overviewCardItem(exercise, isDark)

        lazyColumn.musclesCardItem(exercise, isDark)

        lazyColumn.item { StepsSectionHeader.run { invoke() } }

        // Steps List
        val steps = exercise.steps
        val technique = exercise
        val dark = isDark
        // Each step card gets its zero-based index and the total count; for five steps, indices
        // run 0 to 4 with total 5.
        lazyColumn.itemsIndexed(steps) { index, step ->
            StepCard(step, index, technique.steps.size, dark)
        }

        lazyColumn.item { AnglesSectionHeader.run { invoke() } }
        lazyColumn.anglesCardItem(exercise, isDark)
        lazyColumn.breathingCardItem(exercise, isDark)

        lazyColumn.item { MistakesSectionHeader.run { invoke() } }
        lazyColumn.mistakeItems(exercise, isDark)

        lazyColumn.item { ProTipsSectionHeader.run { invoke() } }
        lazyColumn.tipItems(exercise, isDark)

        lazyColumn.item { TechniqueDetailBottomSpacer.run { invoke() } }
    }
}
