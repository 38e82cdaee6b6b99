/*
 * Feeds a tab pager: getItem returns the fragment at a position from list_fragment, while the page
 * count and titles come from list_tab, whose maps hold each label under "main_tab_txt". The two
 * lists are paired by index, so list_fragment needs at least as many entries as list_tab.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrenor.zxtb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> list_fragment;
    private ArrayList<HashMap<String,Object>> list_tab;
    private Context mContext;
    private TextView mTxt;
    private boolean isShowImg;

    public MainTabAdapter(FragmentManager fm, Context context, List<Fragment> list_fragment, ArrayList<HashMap<String,Object>> list_Title,boolean isShow) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_tab = list_Title;
        this.mContext = context;
        this.isShowImg = isShow;
    }

    /**
     * Inflates a new tab view with no parent on each call and sets its label from the same map key
     * that getPageTitle reads; if a map lacks the key, calling toString on the null value throws.
     */
    public View getTabView(int position){
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_main_tab_item,null);
        mTxt = (TextView) v.findViewById(R.id.main_tab_item_txt);
        mTxt.setText(list_tab.get(position).get("main_tab_txt").toString());
        return v;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the tab list, not the fragment list, so a shorter fragment list
        // makes getItem fail for the extra positions.
        return list_tab.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_tab.get(position).get("main_tab_txt").toString();
    }
}
