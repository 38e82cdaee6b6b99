/*
 * Shows withdrawal records as RecyclerView rows with a state label, a date, an amount with its
 * unit and a remark. onBindViewHolder maps the record's state string to one of three labels and
 * copies the other fields as they are. setList swaps the backing list, after which the caller must
 * notify the adapter.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.WithdrawDetialBean;
import com.elrenor.zxtb.util.Constant;

import java.util.List;

public class WithdrawDetailRecyAdapter extends RecyclerView.Adapter<WithdrawDetailRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<WithdrawDetialBean.DataBean.DataListBean> mList;
    /**
     * Scratch fields overwritten on each bind; they hold the most recently bound record and its
     * state.
     */
    private WithdrawDetialBean.DataBean.DataListBean bean;
    private String withdrawState;

    public WithdrawDetailRecyAdapter(Context context, List<WithdrawDetialBean.DataBean.DataListBean> list){
        this.mContext = context;
        this.mList = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mStateTxt;
        private TextView mDateTxt;
        private TextView mMoneyTxt;
        private TextView mRemarkTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            mStateTxt = (TextView) itemView.findViewById(R.id.withdraw_state);
            mDateTxt = (TextView) itemView.findViewById(R.id.withdraw_date);
            mMoneyTxt = (TextView) itemView.findViewById(R.id.withdraw_money);
            mRemarkTxt = (TextView) itemView.findViewById(R.id.withdraw_remark);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_withdraw_detail_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bean = mList.get(position);
        withdrawState = bean.getState();
        // Only the cancel and in-progress values are tested; any other state, including unexpected
        // ones, shows the success label. getState must be non-null or equals throws a
        // NullPointerException.
        if (withdrawState.equals(Constant.WITHDRAW_DETAIL_STATE_CANCEL)){
            holder.mStateTxt.setText(mContext.getResources().getString(R.string.withdraw_detail_cancel));
        }else if (withdrawState.equals(Constant.WITHDRAW_DETAIL_STATE_ING)){
            holder.mStateTxt.setText(mContext.getResources().getString(R.string.withdraw_detail_ing));
        }else {
            holder.mStateTxt.setText(mContext.getResources().getString(R.string.withdraw_detail_success));
        }
        holder.mDateTxt.setText(bean.getDate());
        // The amount is the balance followed directly by the home_money_unit string, with no
        // separator added.
        holder.mMoneyTxt.setText(bean.getBalance() + mContext.getResources().getString(R.string.home_money_unit));
        holder.mRemarkTxt.setText(bean.getComments());
    }


    public List<WithdrawDetialBean.DataBean.DataListBean> getList(){
        return mList;
    }

    public void setList(List<WithdrawDetialBean.DataBean.DataListBean> list){
        // Replaces the reference only; rows update after the caller calls a notify method.
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }
}
