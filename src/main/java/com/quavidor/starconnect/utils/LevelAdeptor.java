/*
 * Supplies the level grid with one TextView per label, in the caller's list order; positions, item
 * ids and list indices coincide.
 */
package com.quavidor.starconnect.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** One grid cell per level label. */
public class LevelAdeptor extends BaseAdapter {
    Context context;
    ArrayList<String> labels;
    public int click;

    public LevelAdeptor(Context context, ArrayList<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view from the grid is reused and only its text changes; styling happens once,
        // when a cell is first created.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundColor(0xFF2E7D32);
            cell.setTextColor(Color.WHITE);
            cell.setTextSize(20);
            // With no layout parameters given, padding and text size set the cell's height: 24 px
            // above and below, text 20 sp.
            cell.setPadding(0, 24, 0, 24);
        }
        cell.setText(labels.get(position));
        return cell;
    }
}
