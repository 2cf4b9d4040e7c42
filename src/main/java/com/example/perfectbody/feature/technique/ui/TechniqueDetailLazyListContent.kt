package com.example.perfectbody.feature.technique.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.example.perfectbody.feature.technique.data.ExerciseTechnique

/**
 * Item order below is the on-screen order, so reordering these calls reorders the page.
 */
private class TechniqueDetailLazyListContent(
    private val exercise: ExerciseTechnique,
    private val isDark: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { TechniqueSection1(exercise, isDark) }

        lazyColumn.item { TechniqueSection2(exercise, isDark) }

        lazyColumn.item { TechniqueSection3(exercise, isDark) }

        lazyColumn.item { TechniqueSingleton2() }

        // Steps List
        val steps = exercise.steps
        val technique = exercise
        val dark = isDark
        // Adds one card per step, passing its index and the total count. An empty steps list adds
        // no cards and leaves the surrounding sections unchanged.
        lazyColumn.itemsIndexed(steps) { index, step ->
            StepCard(step, index, technique.steps.size, dark)
        }

        lazyColumn.item { TechniqueSingleton3() }
        lazyColumn.item { TechniqueSection5(exercise, isDark) }
        lazyColumn.item { TechniqueSection6(exercise, isDark) }

        lazyColumn.item { TechniqueSingleton4() }
        lazyColumn.item { TechniqueSection7(exercise, isDark) }

        lazyColumn.item { TechniqueSingleton5() }
        lazyColumn.item { TechniqueSection8(exercise, isDark) }

        lazyColumn.item { TechniqueSingleton6() }
    }
}
