/*
 * Brush tool choices; ToolAdapter lists them and reports the one that is tapped.
 */
package com.velrelia.emojieditor.brush;

public enum BrushOption {
    COLOR,
    SIZE,
    OPACITY,
    ERASER,
    EXIT,
}
