/*
 * Emoji sticker categories listed by StickerCategoryAdapter; EXIT stands for its close row.
 */
package com.velrelia.emojieditor.category;

public enum EmojiCategory {
    EXIT,
    STANDARD,
    REACTION,
    FOOD,
    FLAGS,
}
