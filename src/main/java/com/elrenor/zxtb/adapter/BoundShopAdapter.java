/*
 * Shows the user's bound stores as a RecyclerView of radio buttons whose checked states come from
 * a parallel stateList. The adapter itself is the click listener on every radio button.
 * onCreateViewHolder registers it once per holder, onBindViewHolder stores the row position in the
 * button's tag, and onClick forwards that position to the OnRecyclerViewItemClickListener. The
 * adapter never writes stateList, so a changed selection lasts only if stateList is updated and
 * the row is bound again.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.BoundShopBean;

import java.util.List;

public class BoundShopAdapter extends RecyclerView.Adapter<BoundShopAdapter.ViewHolder> implements View.OnClickListener{
    private Context mContext = null;
    private List<BoundShopBean.DataBean.DataListBean> mList;
    private BoundShopBean.DataBean.DataListBean dataListBean;
    /**
     * It is indexed by the same positions as mList and needs an entry for each row, or
     * stateList.get in onBindViewHolder throws IndexOutOfBoundsException.
     */
    private List<Boolean> stateList;

    public BoundShopAdapter(Context context,
                            List<BoundShopBean.DataBean.DataListBean> mList,List<Boolean> stateList) {
        this.mContext = context;
        this.mList = mList;
        this.stateList = stateList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private RadioButton mRbtn;
        private View mLine;

        public ViewHolder(View view) {
            super(view);
            mLine = view.findViewById(R.id.bind_card_item_line);
            mRbtn = (RadioButton)view.findViewById(R.id.bind_card_item_radiobtn);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bind_shop_item,viewGroup,false);
        ViewHolder vh = new ViewHolder(view);
        // Registered once per holder rather than on each bind; the tag set in onBindViewHolder
        // tells onClick which row was tapped.
        vh.mRbtn.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int size = mList.size();
        dataListBean = mList.get(position);
        holder.mRbtn.setText(dataListBean.getStoreName());
        if (stateList.get(position)) {
            holder.mRbtn.setChecked(true);
        } else {
            holder.mRbtn.setChecked(false);
        }
        // The divider under each store is hidden only on the last row.
        if (position == size - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        // Stored as an Integer so onClick can unbox it; binding a reused holder overwrites it with
        // the new position.
        holder.mRbtn.setTag(position);

    }

    public List<BoundShopBean.DataBean.DataListBean> getList() {
        return mList;
    }

    public void setList(List<BoundShopBean.DataBean.DataListBean> mList) {
        this.mList = mList;
    }

    public List<Boolean> getStateList() {
        return stateList;
    }

    public void setStateList(List<Boolean> stateList) {
        this.stateList = stateList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are not reported anywhere.
        if(mItemClickListener!=null){
            mItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //define interface--“单击（OnItemClickListener）事件”
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view,int position);
    }

    private OnRecyclerViewItemClickListener mItemClickListener;
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
