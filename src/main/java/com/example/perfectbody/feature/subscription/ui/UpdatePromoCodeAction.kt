package com.example.perfectbody.feature.subscription.ui

/** Изменение текста промокода */
internal fun updatePromoCodeAction(viewModel: SubscriptionViewModel): (String) -> Unit = {
    viewModel.updatePromoCode(it)
}
