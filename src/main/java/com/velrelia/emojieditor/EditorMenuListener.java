package com.velrelia.emojieditor;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * The change-image menu: it opens the gallery picker for a new photo (type 100) or for a
 * background image (type 101); ImagePickerCallback gets the picked file.
 */
class EditorMenuListener implements PopupMenu.OnMenuItemClickListener {
    final EditImageActivity activity;

    EditorMenuListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item id falls through without opening a picker.
        if (item.getItemId() == R.id.menu_change_photo) {
            EasyImage.openGallery(activity, EditImageActivity.PICK_PHOTO_TYPE);
        } else if (item.getItemId() == R.id.menu_background_image) {
            EasyImage.openGallery(activity, EditImageActivity.PICK_BACKGROUND_TYPE);
        }
        // True is returned for every item, so even an unmatched id counts as handled.
        return true;
    }
}
