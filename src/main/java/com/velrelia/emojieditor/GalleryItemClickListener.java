package com.velrelia.emojieditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class GalleryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GalleryActivity activity;

    GalleryItemClickListener ( GalleryActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        TextView textView = (TextView) view.findViewById(R.id.textView1);
        Intent intent = new Intent(activity.getApplicationContext(), ShareActivity.class);

        intent.putExtra("ShareActivityFilePathStrings", activity.filePaths);
        intent.putExtra("ShareActivityFileNameStrings", activity.fileNames);
        intent.putExtra("ShareActivityCurrentItemPosition", position);

        activity.startActivity(intent);
    }
}
