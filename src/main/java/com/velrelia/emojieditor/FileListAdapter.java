/*
 * Backs a ListView of files, one row per path, each row showing a thumbnail loaded from the path,
 * the file name and the full path. paths and names are parallel arrays; getCount uses
 * paths.length, so names must have at least as many entries. getView builds every row from scratch
 * and records its holder in the shared viewHolder field.
 */
package com.velrelia.emojieditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FileListAdapter extends BaseAdapter {
    private String[] paths;
    private String[] names;
    private Context context;
    FileViewHolder viewHolder;

    public FileListAdapter(Context context, String[] filePaths, String[] fileNames) {
        this.context = context;
        paths = filePaths;
        names = fileNames;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = new View(context);
        viewHolder = new FileViewHolder();
        // Inflated with a null parent, so the layout's root layout params are dropped; the
        // AbsListView params set below give the row its size.
        row = inflater.inflate(R.layout.list_item, null);
        viewHolder.thumbnail = row.findViewById(R.id.imageView);
        viewHolder.titleView = row.findViewById(R.id.textView);
        viewHolder.pathView = row.findViewById(R.id.textView1);
        row.setTag(viewHolder);
        GlideRequest<Drawable> requestBuilder = GlideApp.with(context)
                .load("file://" + paths[position]);
        // Skipping both caches makes each bind decode the file again, so a file rewritten at the
        // same path shows its current content.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.skipMemoryCache(true);
        requestBuilder.into(viewHolder.thumbnail);

        viewHolder.titleView.setText(names[position]);
        viewHolder.pathView.setText(paths[position]);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        row.setLayoutParams(new AbsListView.LayoutParams(parms));

        return row;
    }

    static class FileViewHolder
    {
        TextView titleView;
        TextView pathView;
        ImageView thumbnail;
    }
}
