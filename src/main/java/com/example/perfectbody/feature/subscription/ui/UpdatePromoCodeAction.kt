package com.example.perfectbody.feature.subscription.ui

/** Изменение текста промокода */
private fun updatePromoCodeAction(viewModel: SubscriptionViewModel): (String) -> Unit = {
    viewModel.updatePromoCode(it)
}
