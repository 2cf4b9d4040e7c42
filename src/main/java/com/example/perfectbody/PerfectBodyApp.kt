package com.example.perfectbody

import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.perfectbody.core.ads.AdManager
import com.example.perfectbody.core.worker.NotificationWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltAndroidApp
class PerfectBodyApp : Hilt_PerfectBodyApp(), Configuration.Provider {

    @Inject
    lateinit var adManager: AdManager

    // Lets WorkManager start on first use where no InitializationProvider ran before onCreate
    // (a host that installs no content providers, such as Robolectric).
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        adManager.initialize()
        // Daily "workout today" reminder; NotificationWorker itself checks the schedule and the setting.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "daily_workout_reminder",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<NotificationWorker>(1, TimeUnit.DAYS).build()
        )
    }
}
