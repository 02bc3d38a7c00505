/*
 * Turns reward and unlock actions into StickerToken balance changes and sticker unlocks in the two
 * repositories, each run in a viewModelScope coroutine that is cancelled when the ViewModel is
 * cleared.
 */
package com.velrelia.emojieditor.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrelia.emojieditor.Sticker
import kotlinx.coroutines.launch
import repository.CurrencyTokenRepository
import repository.DrawableAssetRepository

class EditImageViewModel(
    private val currencyTokenRepository: CurrencyTokenRepository,
    private val drawableAssetRepository: DrawableAssetRepository
) : ViewModel() {

    companion object

    fun onUserEarnedReward() {
        viewModelScope.launch {
            currencyTokenRepository.updateBalance("StickerToken", 10)
        }
    }

    fun unlockStickerWithToken(rewardSticker: Sticker) {
        viewModelScope.launch {
            // One token is debited and then the sticker is unlocked, in order within one
            // coroutine, so the unlock starts only after updateBalance returns.
            currencyTokenRepository.updateBalance("StickerToken", -1)
            drawableAssetRepository.unlockSticker(rewardSticker)
        }
    }
}
