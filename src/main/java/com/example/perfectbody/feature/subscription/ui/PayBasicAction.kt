package com.example.perfectbody.feature.subscription.ui

/** Оформление тарифа PRO */
internal fun payBasicAction(viewModel: SubscriptionViewModel): () -> Unit = {
    viewModel.createPayment("pb_basic")
}
