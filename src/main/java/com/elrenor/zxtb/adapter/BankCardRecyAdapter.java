/*
 * Lists the user's bound bank cards in a RecyclerView and uses the final row as an "add card"
 * entry instead of a card. onBindViewHolder switches between the two layouts by position and shows
 * the bank name with the last four card digits. It also wires the clicks: a card row opens
 * ActivityBankCardDetial with its bean, and the add row opens ActivityBindBankCard unless the card
 * limit has been reached. The last list entry's data is never shown, because that position always
 * renders as the add row.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityBankCardDetial;
import com.elrenor.zxtb.activity.ActivityBindBankCard;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.util.Constant;

import java.util.List;

public class BankCardRecyAdapter extends RecyclerView.Adapter<BankCardRecyAdapter.MyViewHolder>{
    private Context mContext;
    private List<BoundCardBean.DataBean.DataListBean> mList;
    private BoundCardBean.DataBean.DataListBean dataListBean;

    public BankCardRecyAdapter(Context context, List<BoundCardBean.DataBean.DataListBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bank_card_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // size counts the trailing add-row entry too, so three cards plus one extra entry give
        // size 4, and position 3 shows the add layout.
        final int size = mList.size();
        if (position == size -1){
            holder.mAddCardLayout.setVisibility(View.VISIBLE);
            holder.mBankLayout.setVisibility(View.GONE);
        }else {
            holder.mAddCardLayout.setVisibility(View.GONE);
            holder.mBankLayout.setVisibility(View.VISIBLE);
            dataListBean = mList.get(position);
            String card_num = dataListBean.getCardId();
            // Shows the last four characters in parentheses, so cardId "6222000012345678" renders
            // as "<bank> ( 5678 ) "; cardId needs at least four characters.
            holder.mBankValueTxt.setText(dataListBean.getCardBank()+" ( "+card_num.substring(card_num.length()-4)+" ) ");
        }
        // Listeners are set again on every bind, so a reused holder never keeps the previous row's
        // position; on the add row this layout is GONE and gets no taps.
        holder.mBankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityBankCardDetial.class);
                Bundle bundle = new Bundle();
                // The bean goes into a Bundle under "bound_card_data_bean", and that Bundle goes
                // into the intent under "bound_card_bean", so a reader must unwrap both keys in
                // that nesting.
                bundle.putSerializable("bound_card_data_bean",mList.get(position));
                intent.putExtra("bound_card_bean",bundle);
                mContext.startActivity(intent);
            }
        });
        holder.mAddCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With N cards plus the add entry, size is N + 1, so the toast shows once N
                    // reaches BIND_CARD_MAX_NUM, and binding another card is allowed below that.
                    if(size > Constant.BIND_CARD_MAX_NUM){
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.bank_max_over),Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(mContext, ActivityBindBankCard.class);
                        mContext.startActivity(intent);
                    }
                }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mBankValueTxt;
        private RelativeLayout mAddCardLayout;
        private RelativeLayout mBankLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            mBankValueTxt = (TextView)itemView.findViewById(R.id.bank_value_txt);
            mBankLayout = (RelativeLayout)itemView.findViewById(R.id.bank_layout);
            mAddCardLayout = (RelativeLayout)itemView.findViewById(R.id.bank_add_layout);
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
