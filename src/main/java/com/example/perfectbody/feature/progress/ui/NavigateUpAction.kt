/*
 * Function object that calls navigateUp on the held NavController each time it is invoked.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.navigation.NavController

// 返回上一页
internal class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
