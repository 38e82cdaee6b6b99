/*
 * Lets the user pick a bound bank card for a withdrawal: each row shows the bank, a masked card
 * number and the holder's name. Tapping a row returns the card's id to the calling activity and
 * closes this screen. The Context passed in must be the hosting Activity, because the click
 * handler casts it in order to set the result and finish.
 */
package com.elrenor.zxtb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.util.Constant;

import java.util.List;

public class ChooseBankCardRecyAdapter extends RecyclerView.Adapter<ChooseBankCardRecyAdapter.MyViewHolder>{
    private Context mContext;
    private List<BoundCardBean.DataBean.DataListBean> mList;
    private BoundCardBean.DataBean.DataListBean dataListBean;

    public ChooseBankCardRecyAdapter(Context context, List<BoundCardBean.DataBean.DataListBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_choose_bank_card_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        dataListBean = mList.get(position);
        // A null entry skips filling the texts, so a reused holder keeps what its previous row
        // showed.
        if (dataListBean != null) {
            String card_num = dataListBean.getCardId();
            holder.mBankNameTxt.setText(dataListBean.getCardBank());
            // Only the last four characters appear after a fixed mask, so "6222000012345678"
            // becomes "**** **** **** 5678".
            holder.mCardNumTxt.setText("**** **** **** " + card_num.substring(card_num.length() - 4));
            holder.mNameTxt.setText(dataListBean.getName());
        }

        holder.mBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity)mContext;
                Intent intent = new Intent();
                // The card id is read from mList again at click time, using the position captured
                // when the row was bound.
                intent.putExtra("key_card_id",mList.get(position).getCardId());
                intent.putExtra("key_close_flag",false);
                // WITHDRAW_CHOOSE_BANK_CARD_CODE is passed as the result code rather than
                // RESULT_OK, so the caller receives it as resultCode, with the card id and
                // key_close_flag false as extras.
                activity.setResult(Constant.WITHDRAW_CHOOSE_BANK_CARD_CODE,intent);
                activity.finish();
            }
        });

    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mBankNameTxt,mCardNumTxt,mNameTxt;
        private LinearLayout mBankLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            mBankNameTxt = (TextView)itemView.findViewById(R.id.choose_item_bank_name);
            mCardNumTxt = (TextView)itemView.findViewById(R.id.choose_item_card_num);
            mNameTxt = (TextView)itemView.findViewById(R.id.choose_item_user_name);
            mBankLayout = (LinearLayout)itemView.findViewById(R.id.choose_item_layout);
        }
    }

    public List<BoundCardBean.DataBean.DataListBean> getList() {
        return mList;
    }

    public void setList(List<BoundCardBean.DataBean.DataListBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
