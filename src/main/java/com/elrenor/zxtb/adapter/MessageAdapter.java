/*
 * Shows messages as RecyclerView rows, each with the contact as its title, a time and the message
 * text. Each bind reads the entry at the row's position into a shared field and copies three
 * strings into the holder's views; no work runs in the background. setList swaps the backing list,
 * and the caller must then notify the adapter.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Scratch field overwritten on every bind with the current row's entry.
     */
    private  MessageBean.DataBean.DataListBean dataListBean;
    private List<MessageBean.DataBean.DataListBean> mList;

    public MessageAdapter(Context context,List<MessageBean.DataBean.DataListBean> list){
        this.mContext = context;
        this.mList = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mMsgTitleTxt;
        private TextView mMsgDateTxt;
        private TextView mMsgHintTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.msg_item_img);
            mMsgTitleTxt = (TextView) itemView.findViewById(R.id.msg_item_title);
            mMsgDateTxt = (TextView) itemView.findViewById(R.id.msg_item_date);
            mMsgHintTxt = (TextView) itemView.findViewById(R.id.msg_item_hint);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_msg_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The image view keeps whatever the layout inflated with; only the three text views change
        // per row.
        dataListBean = mList.get(position);
        holder.mMsgTitleTxt.setText(dataListBean.getContact());
        holder.mMsgDateTxt.setText(dataListBean.getTime());
        holder.mMsgHintTxt.setText(dataListBean.getMessage());
    }

    public List<MessageBean.DataBean.DataListBean> getList(){
        return mList;
    }

    public void setList(List<MessageBean.DataBean.DataListBean> list){
        // Only the reference changes; a notify call from the caller makes the RecyclerView pick up
        // the new rows.
        mList = list;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty so the view shows zero rows.
        return mList == null ? 0 : mList.size();
    }
}
