package com.velrelia.emojieditor;

/**
 * One sticker cell of the sticker sheet, named by its sticker id.
 */
class StickerItem {
    private final String name;

    /**
     * The name is fixed here and never changes for the cell.
     */
    StickerItem(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
