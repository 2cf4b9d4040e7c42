/*
 * Binds one muscle group to a selection callback as a no-argument action that passes that group.
 */
package com.example.perfectbody.feature.technique.ui

import com.example.perfectbody.feature.technique.data.MuscleGroup

internal class MuscleGroupSelectAction(
    private val onGroupSelected: (MuscleGroup) -> Unit,
    private val group: MuscleGroup,
) : () -> Unit {
    override fun invoke() {
        onGroupSelected(group)
    }
}
