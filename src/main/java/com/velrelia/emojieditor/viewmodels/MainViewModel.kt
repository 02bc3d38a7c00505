/*
 * Picks a random locked sticker in a coroutine and publishes it, wrapped in an Event, through
 * liveEvents, which exposes the private MutableLiveData as read-only.
 */
package com.velrelia.emojieditor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelia.emojieditor.Sticker
import event.Event
import kotlinx.coroutines.launch
import repository.DrawableAssetRepository

class MainViewModel(
    private val drawableAssetRepository: DrawableAssetRepository
) : ViewModel() {

    private val events = MutableLiveData<Event<Sticker>>()
    val liveEvents: LiveData<Event<Sticker>> = events

    fun unlockRandomLockedSticker() {
        viewModelScope.launch {
            val sticker = drawableAssetRepository.getRandomLockedSticker()
            // Assigning value directly works because viewModelScope runs on the main thread, which
            // LiveData requires for setValue.
            events.value = Event(sticker)
        }
    }
}
