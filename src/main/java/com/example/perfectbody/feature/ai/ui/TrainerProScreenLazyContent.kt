/*
 * Builds the chat list of the trainer screen as a function object that a LazyColumn content block
 * can take directly. Each call emits one bubble per message, wired to the view model's plan apply
 * and PDF export actions, then a typing indicator while loading, then a dismissable error row, in
 * that fixed order.
 */
package com.example.perfectbody.feature.ai.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State

// Содержимое LazyColumn в TrainerProScreen: сообщения чата, индикатор набора и ошибка.
internal class TrainerProScreenLazyContent(
    private val uiState: State<TrainerProUiState>,
    private val viewModel: TrainerProViewModel,
    private val messages: State<List<ChatUiMessage>>,
    private val glowAnim: State<Float>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            // The list is read once, so keys and items come from the same snapshot. The key
            // carries the index, so two messages with an equal timestamp still get distinct keys,
            // and the same index is what applyWorkoutPlan receives.
            val msgs = messages.value
            // ключ из индекса и времени сообщения
            itemsIndexed(msgs, key = { index, msg -> "msg_${index}_${msg.timestamp}" }) { index, message ->
                ChatBubble(
                    message = message,
                    isApplying = uiState.value.planApplyStatus == PlanApplyStatus.APPLYING,
                    isPdfGenerating = uiState.value.isPdfGenerating,
                    onApply = { planJson -> viewModel.applyWorkoutPlan(planJson, index) },
                    onPdfClick = { planJson -> viewModel.exportWorkoutPdf(planJson) },
                    onDietPdfClick = { dietJson -> viewModel.exportDietPdf(dietJson) }
                )
            }

            // индикатор набора показывается только во время загрузки
            if (uiState.value.isLoading) {
                // The animation value is read inside the item, so each glow frame recomposes only
                // this row.
                item { TypingIndicator(glowAnim.value) }
            }

            // ошибка с возможностью сброса
            uiState.value.error?.let { error ->
                item { ErrorBubble(error) { viewModel.clearError() } }
            }
        }
    }

}
