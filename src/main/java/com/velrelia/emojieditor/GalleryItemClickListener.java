/*
 * Opens ShareActivity at the tapped position with the whole gallery: every path in the activity's
 * paths array becomes a file Uri paired with the name at the same index, so names must be at least
 * as long as paths.
 */
package com.velrelia.emojieditor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.velrelia.stickereditor.ShareActivity;
import com.velrelia.stickereditor.gallery.ItemGallery;

import java.io.File;
import java.util.ArrayList;

class GalleryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GalleryActivity activity;

    GalleryItemClickListener ( GalleryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        Intent intent = new Intent(activity.getApplicationContext(), ShareActivity.class);

        ArrayList<ItemGallery> gallery = new ArrayList<>();
        for (int i = 0; i < activity.paths.length; i++) {
            gallery.add(new ItemGallery(Uri.fromFile(new File(activity.paths[i])), activity.names[i]));
        }
        // The extras use literal keys, so the receiving screen has to read these exact strings to
        // find the list and the starting position.
        intent.putParcelableArrayListExtra("ShareActivityGallery", gallery);
        intent.putExtra("ShareActivityCurrentItemPosition", position);

        activity.startActivity(intent);
    }
}
