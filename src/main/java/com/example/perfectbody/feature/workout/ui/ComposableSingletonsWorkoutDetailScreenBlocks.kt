package com.example.perfectbody.feature.workout.ui

import androidx.compose.runtime.Composer

// The lambda bodies ComposableSingletonsWorkoutDetailScreen names but the first commit lacks: empty blocks of the
// compiled shape (Composer, changed) or (receiver, Composer, changed).
internal val emptyBlock: (Composer, Int) -> Unit = { _, _ -> }
internal val emptyScopedBlock: (Any?, Composer, Int) -> Unit = { _, _, _ -> }
internal object `ComposableSingletons$WorkoutDetailScreenKt$1` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$2` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$3` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$4` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$5` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$10` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$11` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$12` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$13` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$14` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$15` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$16` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$17` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$18` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$19` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$20` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$21` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$22` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$23` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$24` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$25` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$26` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$27` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$28` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$29` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$30` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$31` { val INSTANCE = emptyBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$32` { val INSTANCE = emptyScopedBlock }
internal object `ComposableSingletons$WorkoutDetailScreenKt$33` { val INSTANCE = emptyScopedBlock }
