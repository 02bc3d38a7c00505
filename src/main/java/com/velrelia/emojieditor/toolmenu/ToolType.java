/*
 * Tools the editor can name; ToolAdapter shows eight of these ten.
 */
package com.velrelia.emojieditor.toolmenu;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
    IMAGE_CHANGE,
    OVERLAY,
    BACKGROUND,
    ROTATE
}
