/*
 * Holds state for the image editing screen and runs repository and image loader calls on
 * viewModelScope. loadMainImage publishes the bitmap with its cached flag through imageResult, and
 * also posts an error event when the loader returns null. The reward and unlock calls change the
 * StickerToken balance, and the loader is released when the view model is cleared.
 */
package com.velrelia.stickereditor.viewmodels

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrelia.emojieditor.R
import com.velrelia.stickereditor.MyApplication
import repository.CurrencyTokenRepository
import repository.DrawableAssetRepository
import model.StickerItem
import event.Event
import l3.MainImageLoader
import kotlinx.coroutines.launch

class EditImageViewModel(
    private val currencyTokenRepository: CurrencyTokenRepository,
    private val drawableAssetRepository: DrawableAssetRepository,
    private val mainImageLoader: MainImageLoader,
    application: Application
) : AndroidViewModel(application)
{
    /**
     * The bitmap is null when loading fails, and the second value repeats the caller's isCached
     * flag, so observers get a result even on failure.
     */
    private val mutableImageResult = MutableLiveData<Pair<Bitmap?, Boolean>>()
    val imageResult: LiveData<Pair<Bitmap?, Boolean>> = mutableImageResult

    private val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorMessage

    override fun onCleared() {
        super.onCleared()
        mainImageLoader.release()
    }

    fun loadMainImage(imageFileName: String, isCached: Boolean) {
        viewModelScope.launch {
            val bitmap = mainImageLoader.loadImage(imageFileName)
            mutableImageResult.value = Pair(bitmap, isCached)
            if (bitmap == null) {
                mutableErrorMessage.value =
                    Event(getApplication<MyApplication>().getString(R.string.error_loading_image))
            }
        }
    }


    fun onUserEarnedReward() {
        viewModelScope.launch {
            currencyTokenRepository.updateBalance("StickerToken", 10)
        }
    }

    fun unlockStickerWithToken(rewardSticker: StickerItem) {
        viewModelScope.launch {
            // These calls run in sequence in one coroutine, so the sticker is unlocked only after
            // the balance update returns.
            currencyTokenRepository.updateBalance("StickerToken", -1)
            drawableAssetRepository.unlockSticker(rewardSticker)
        }
    }

    companion object
}
