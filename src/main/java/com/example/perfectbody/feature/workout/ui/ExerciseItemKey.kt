package com.example.perfectbody.feature.workout.ui

private class ExerciseItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any?) -> Any? {

    override fun invoke(index: Any?): Any? {
        // index must be a Number within the bounds of items, or the cast or the lookup throws.
        return key.invoke(items.get((index as Number).toInt()))
    }
}
