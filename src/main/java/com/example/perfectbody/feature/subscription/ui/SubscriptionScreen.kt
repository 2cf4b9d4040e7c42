package com.example.perfectbody.feature.subscription.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Redeem
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.perfectbody.core.ui.components.AppBackground
import com.example.perfectbody.core.ui.components.ModernCard
import com.example.perfectbody.core.ui.components.ModernTextField
import com.example.perfectbody.core.ui.components.SectionHeader
import com.example.perfectbody.feature.subscription.data.FeatureLimit
import com.example.perfectbody.feature.subscription.data.SubscriptionManager
import com.example.perfectbody.feature.subscription.data.SubscriptionTier

private val featureNames = mapOf(
    FeatureLimit.TRAINER_MESSAGES to "Сообщения AI-тренеру",
    FeatureLimit.LAB_RESULTS to "Загрузка анализов",
    FeatureLimit.PDF_WORKOUT to "PDF тренировки",
    FeatureLimit.PDF_DIET to "PDF рациона",
    FeatureLimit.PLAN_GENERATION to "Генерация плана",
    FeatureLimit.SAVED_PLANS to "Сохранённые планы",
)

private fun count(n: Int) = if (n >= 999) "без ограничений" else "$n"

/**
 * Route "subscription_paywall": the current tier and expiry, today's remaining uses, the plan cards
 * PRO / PRO+ / MAX (each asks the backend for a payment link, opened in the browser) and the promo
 * code field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionScreen(navController: NavController, viewModel: SubscriptionViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val remaining by produceState(emptyMap<FeatureLimit, Int>(), state.tier) {
        value = FeatureLimit.entries.associateWith { viewModel.subscriptionManager.getRemainingUsage(it) }
    }
    LaunchedEffect(state.paymentUrl) {
        state.paymentUrl?.let { url ->
            try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } catch (_: Exception) {}
            viewModel.clearPaymentUrl()
        }
    }
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(it); viewModel.clearError() } }
    LaunchedEffect(state.promoSuccess) { state.promoSuccess?.let { snackbarHostState.showSnackbar(it); viewModel.clearPromoSuccess() } }
    AppBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("PRO подписка", fontWeight = FontWeight.Bold) },
                    navigationIcon = { NavigationIconContent(onNavigateBack = { navController.popBackStack() }) },
                    colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) }
        ) { padding ->
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                ModernCard {
                    SectionHeader("Ваш тариф: ${state.tier.displayName}", subtitle = state.expiresAt?.takeIf { it.isNotBlank() }?.let { "Действует до $it" })
                    Text("Осталось сегодня:", fontWeight = FontWeight.SemiBold)
                    remaining.forEach { (feature, left) -> Text("${featureNames[feature]}: ${count(left)}") }
                }
                PlanCard(SubscriptionTier.PRO_BASIC, state, 0xFF42A5F5, 0xFF1E88E5, payBasicAction(viewModel))
                PlanCard(SubscriptionTier.PRO_ADVANCED, state, 0xFF7E57C2, 0xFF5E35B1, payAdvancedAction(viewModel))
                PlanCard(SubscriptionTier.PRO_ULTIMATE, state, 0xFFFFB300, 0xFFFF6F00, payUltimateAction(viewModel))
                ModernCard {
                    SectionHeader("Промокод", icon = Icons.Rounded.Redeem)
                    ModernTextField(state.promoCodeInput, updatePromoCodeAction(viewModel), "Введите промокод")
                    OutlinedButton(
                        onClick = activatePromoCodeAction(viewModel),
                        enabled = !state.isPromoLoading,
                        modifier = Modifier.fillMaxWidth()
                    ) { Text(if (state.isPromoLoading) "Проверяем..." else "Активировать") }
                }
            }
        }
    }
}

/** One plan: its name, monthly price and limits, and the pay button (PlanCardButtonContent). */
@Composable
private fun PlanCard(tier: SubscriptionTier, state: SubscriptionUiState, start: Long, end: Long, onPay: () -> Unit) {
    val limits = SubscriptionManager.TIER_LIMITS.getValue(tier)
    val isCurrent = state.tier == tier
    ModernCard {
        Row {
            Text(tier.displayName, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.ExtraBold, modifier = Modifier.weight(1f))
            Text("${tier.price} ₽/мес", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
        Text("AI-тренер: ${count(limits.trainerMessages)} сообщений в день")
        Text("Анализы: ${count(limits.labResults)} в день")
        Text("PDF-экспорт: ${count(limits.pdfWorkout)} в день")
        Text("Генерация плана: ${count(limits.planGeneration)} в день")
        Text("Сохранённые планы: ${count(limits.savedPlans)}")
        if (!limits.adsEnabled) Text("Без рекламы")
        Button(
            onClick = onPay,
            enabled = !isCurrent && !state.isLoading,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
            contentPadding = PaddingValues(),
            modifier = Modifier.fillMaxWidth().height(50.dp)
        ) { PlanCardButtonContent(isCurrent, start, end, state.isLoading, tier.displayName) }
    }
}
