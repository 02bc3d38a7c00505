/*
 * Declares an application-wide Glide module that overrides nothing, so Glide keeps its default
 * configuration.
 */
package com.velrelia.stickereditor;

import com.bumptech.glide.module.AppGlideModule;

public final class EmojiAppGlideModule extends AppGlideModule {
}
