/*
 * Opens a Material3 navigation drawer with a swipe from the left edge. A horizontal drag that
 * starts within edgeWidthDp of the left edge while the drawer is closed counts as an edge swipe.
 * Its first rightward movement launches drawerState.open() in the caller's scope. The drag
 * callbacks share the edge-swipe flags through remembered Compose state. drawerCloseSwipe returns
 * its receiver unchanged.
 */
package com.example.perfectbody.core.ui.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Модификатор свайпа, открывающий шторку.
 * - Открытие: слева от экрана, свайп вправо открывает шторку.
 */
fun Modifier.swipeableDrawerWithFollow(
    drawerState: DrawerState,
    scope: CoroutineScope,
    edgeWidthDp: Float = 96f 
): Modifier = composed {
    val density = LocalDensity.current
    // Converts the edge width to pixels for the current density, so 96dp at density 2.5 gives
    // 240px, and drags starting at x ≤ 240 qualify.
    val edgeWidthPx = with(density) { edgeWidthDp.dp.toPx() }

    var startX by remember { mutableStateOf(0f) }
    // Set once in onDragStart and cleared on end or cancel, so a drag that began outside the edge
    // zone never opens the drawer, even if it later moves right.
    var isEdgeSwipe by remember { mutableStateOf(false) }
    var isDragging by remember { mutableStateOf(false) }

    // Keying on currentValue restarts gesture detection whenever the drawer settles into a new
    // value.
    pointerInput(drawerState.currentValue) {
        detectHorizontalDragGestures(
            onDragStart = { offset: Offset ->
                startX = offset.x
                // начинать открытие можно только с левой кромки
                isEdgeSwipe = startX <= edgeWidthPx && drawerState.currentValue == DrawerValue.Closed
                isDragging = isEdgeSwipe
            },
            onDragEnd = {
                if (isDragging) {
                    // ничего дополнительного делать не нужно
                }
                isEdgeSwipe = false
                isDragging = false
            },
            onDragCancel = {
                isEdgeSwipe = false
                isDragging = false
            },
            onHorizontalDrag = { change: PointerInputChange, dragAmount: Float ->
                // Открытие: свайп ВПРАВО от левого края
                if (isEdgeSwipe && dragAmount > 0f && drawerState.currentValue == DrawerValue.Closed) {
                    // open() suspends while the drawer animates, so it runs in the supplied scope
                    // rather than blocking the gesture callback.
                    scope.launch { drawerState.open() }
                    // Consuming the change keeps other pointer handlers from also reacting to this
                    // drag.
                    change.consume()
                    isDragging = false
                }
            }
        )
    }
}

// Пока ничего не делает и возвращает модификатор без изменений.
fun Modifier.drawerCloseSwipe(
    drawerState: DrawerState,
    scope: CoroutineScope
): Modifier = this
