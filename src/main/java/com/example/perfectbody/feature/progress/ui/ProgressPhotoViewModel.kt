/*
 * Turns the DAO's photo stream into lifecycle-scoped state, then derives a category-filtered list
 * and summary counts from that one shared source. Adding and deleting run as launched coroutines
 * and return nothing to the caller. Sharing builds a text-only post from the photo's metadata and
 * the current stats, then reports the outcome through shareMessage until dismissMessage clears it.
 * Every derived flow starts from an empty default and stops upstream collection 5 seconds after
 * its last subscriber leaves.
 */
package com.example.perfectbody.feature.progress.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.perfectbody.feature.progress.data.PhotoCategory
import com.example.perfectbody.feature.progress.data.ProgressDao
import com.example.perfectbody.feature.progress.data.ProgressPhotoEntity
import com.example.perfectbody.feature.social.data.ActivityType
import com.example.perfectbody.feature.social.data.FirebaseSocialRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProgressPhotoViewModel @Inject constructor(
    private val progressDao: ProgressDao,
    private val firebaseSocialRepository: FirebaseSocialRepository
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the DAO subscription alive for 5 s after the last collector
     * stops, so short gaps such as configuration changes don't restart the query. Until the first
     * emission, collectors see an empty list.
     */
    val allPhotos = progressDao.getAllPhotos()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _selectedCategory = MutableStateFlow<PhotoCategory?>(null)
    val selectedCategory: StateFlow<PhotoCategory?> = _selectedCategory.asStateFlow()

    private val _shareMessage = MutableStateFlow<String?>(null)
    val shareMessage: StateFlow<String?> = _shareMessage.asStateFlow()

    /**
     * A null category means no filter. For example, selecting SIDE on 3 FRONT and 2 SIDE photos
     * yields the 2 SIDE ones. The result is recomputed when either the list or the category
     * changes.
     */
    val filteredPhotos = combine(allPhotos, _selectedCategory) { list, cat ->
        if (cat != null) list.filter { it.category == cat } else list
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val photoStats = allPhotos.map { photos ->
        val total = photos.size
        val front = photos.count { it.category == PhotoCategory.FRONT }
        val side = photos.count { it.category == PhotoCategory.SIDE }
        val back = photos.count { it.category == PhotoCategory.BACK }
        // minByOrNull and maxByOrNull return null on an empty list, so both dates stay null when
        // there are no photos.
        val firstDate = photos.minByOrNull { it.date }?.date
        val lastDate = photos.maxByOrNull { it.date }?.date
        PhotoStats(total, front, side, back, firstDate, lastDate)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), PhotoStats())

    fun addPhoto(photoUri: String, category: PhotoCategory, weightKg: Float? = null, notes: String? = null) {
        // The date is stamped at insert time from the device's current local date. The caller
        // cannot supply it.
        viewModelScope.launch {
            progressDao.insertPhoto(
                ProgressPhotoEntity(photoUri = photoUri, date = LocalDate.now(), category = category, weightKg = weightKg, notes = notes)
            )
        }
    }

    fun deletePhoto(photo: ProgressPhotoEntity) {
        viewModelScope.launch { progressDao.deletePhoto(photo) }
    }

    fun setCategory(category: PhotoCategory?) { _selectedCategory.value = category }

    /**
     * Публикует пост в ленту сообщества.
     * photoUri НЕ передаётся — только метаданные прогресса.
     * Требует: пользователь уже заполнил профиль в разделе "Сообщество".
     */
    fun sharePhotoToFeed(photo: ProgressPhotoEntity) {
        viewModelScope.launch {
            val catName = when (photo.category) {
                PhotoCategory.FRONT -> "спереди"
                PhotoCategory.SIDE -> "сбоку"
                PhotoCategory.BACK -> "сзади"
            }
            // This is a one-off snapshot, not a collection. If nothing collects photoStats, it may
            // still hold the initial PhotoStats() or a stale value.
            val daysSinceFirst = photoStats.value.daysSinceFirst
            val weightPart = photo.weightKg?.let { " • $it кг" } ?: ""
            // A null or zero day count picks the starting-out text. For example, 12 days with
            // weightKg 80.5 gives the progress text ending in " • 80.5 кг".
            val desc = if (daysSinceFirst != null && daysSinceFirst > 0L) {
                "Прогресс за $daysSinceFirst дней$weightPart"
            } else {
                "Начал путь к идеальной форме!$weightPart"
            }
            val success = firebaseSocialRepository.postActivity(
                ActivityType.PHOTO_SHARED,
                "📸 Добавил фото прогресса ($catName)",
                desc
            )
            // Any false result from postActivity shows the create-profile prompt.
            if (success) {
                _shareMessage.value = "Фото опубликовано в ленте! 🎉"
            } else {
                _shareMessage.value = "Сначала создайте профиль в разделе 'Сообщество'"
            }
        }
    }

    fun dismissMessage() { _shareMessage.value = null }

    /**
     * The two queries run one after the other in the caller's coroutine. Either element is null
     * when the DAO finds nothing for that category.
     */
    suspend fun getComparisonPhotos(category: PhotoCategory): Pair<ProgressPhotoEntity?, ProgressPhotoEntity?> {
        return Pair(
            progressDao.getFirstPhotoByCategory(category),
            progressDao.getLatestPhotoByCategory(category)
        )
    }
}
