/*
 * Supplies the twelve cells of a numeric keypad for a GridView. Positions 0 to 8 show the digits 1
 * to 9, position 9 is a cancel key, position 10 is 0 and position 11 is a confirm key. getView
 * reuses or inflates a cell, caches its TextView in a ViewHolder stored as the view's tag, and
 * then styles the cell by its position.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrenor.zxtb.R;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private String sessionId;
    private String url;
    private int selectedPosition = -1;
    /**
     * Indexed by position; the entries at 9 and 11 are never displayed, because getView gives
     * those cells the cancel and confirm labels instead.
     */
    private String[] num = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0","0","0"};
    private int length;

    public GridViewAdapter(Context mContext) {
        this.mContext = mContext;
        length = num.length;
    }

    @Override
    public int getCount() {
        return num.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer, not the label; read against num,
        // position 10 is the "0" key.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A reused convertView may come from another position, so every cell is styled here.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the GridView supplies the cell's layout params when it
            // adds the cell.
            convertView = inflater.inflate(R.layout.adapter_gridview_item, null);
            holder.grid_txt = (TextView) convertView.findViewById(R.id.gridview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The two action keys use size 16 text on image backgrounds, while digit keys use size 28
        // on the grid button background; each branch sets background, text, color and size
        // together.
        if (position == 9){//取消
            holder.grid_txt.setBackgroundResource(R.mipmap.verify_cancel);
            holder.grid_txt.setText(R.string.verify_cancel);
            holder.grid_txt.setTextColor(mContext.getResources().getColor(R.color.result_text));
            holder.grid_txt.setTextSize(16);
        }else if(position == 11){//确定
            holder.grid_txt.setBackgroundResource(R.mipmap.verify);
            holder.grid_txt.setText(R.string.verify);
            holder.grid_txt.setTextColor(mContext.getResources().getColor(R.color.result_text));
            holder.grid_txt.setTextSize(16);
        }else {
            holder.grid_txt.setBackgroundResource(R.drawable.gridview_btn_bg);
            holder.grid_txt.setText(num[position]);
            holder.grid_txt.setTextColor(mContext.getResources().getColor(R.color.keypad_text));
            holder.grid_txt.setTextSize(28);
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView grid_txt;
    }
}
