/*
 * Empty AppGlideModule; its annotation lets Glide's annotation processor generate the app's Glide
 * API.
 */
package com.velrelia.emojieditor;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class EmojiAppGlideModule extends AppGlideModule {
}
