/*
 * Lists orders as RecyclerView rows showing the order number, status text, name, time, buyer,
 * contact, quantity and total price, with an icon chosen by the order name. The type passed in
 * sets the mode. For Constant.TYPE_UNFINISH each row gets an action button that opens
 * IsCancelOrderDialog with refund or close data; for any other type the button area is hidden.
 * Tapping the contact text opens the dialer with that number. statusTransString turns the numeric
 * status into the label shown on each row.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.IsCancelOrderDialog;
import com.elrenor.zxtb.bean.OrderBean;
import com.elrenor.zxtb.presenter.OrderClosePresenter;
import com.elrenor.zxtb.presenter.OrderRefundPresenter;
import com.elrenor.zxtb.util.Constant;

import java.util.List;

public class OrderRecyAdapter extends RecyclerView.Adapter<OrderRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderBean.DataBean.DataListBean> orderList;
    /**
     * Scratch field reassigned on each bind and again inside each click handler.
     */
    private OrderBean.DataBean.DataListBean dataListBean;
    /**
     * Compared with Constant.TYPE_UNFINISH on every bind, so it must be non-null.
     */
    private String type;
    private OrderRefundPresenter refundPresenter;
    private OrderClosePresenter closePresenter;
    private String token;

    /**
     * Leaves refundPresenter, closePresenter and token null; binding reads only the context, list
     * and type.
     */
    public OrderRecyAdapter(Context context, List<OrderBean.DataBean.DataListBean> list,String type){
        this.mContext = context;
        this.orderList = list;
        this.type = type;
    }

    /**
     * Same as the three-argument form, and also stores the two presenters and the token.
     */
    public OrderRecyAdapter(Context context, List<OrderBean.DataBean.DataListBean> list,String type,
                            OrderRefundPresenter refundPresenter,OrderClosePresenter closePresenter,String token){
        this.mContext = context;
        this.orderList = list;
        this.type = type;
        this.refundPresenter = refundPresenter;
        this.closePresenter = closePresenter;
        this.token = token;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mOrderId;
        private TextView mOrderState;
        private ImageView mOrderImg;
        private TextView mOrderTitle;
        private TextView mOrderDate;
        private TextView mDeliverName;
        private TextView mDeliverPhone;
        private TextView mOrderNum;
        private TextView mOrderSales;
        private View mLine;
        private Button mBtn;
        private RelativeLayout mBtnLayout;
        private RelativeLayout mTxtLayout;
        private LinearLayout mOrderLayout;
        private RelativeLayout mDeliverLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            mOrderId = (TextView) itemView.findViewById(R.id.order_item_id);
            mOrderState = (TextView) itemView.findViewById(R.id.order_item_state);
            mOrderImg = (ImageView) itemView.findViewById(R.id.order_item_img);
            mOrderTitle = (TextView) itemView.findViewById(R.id.order_item_title);
            mOrderDate = (TextView) itemView.findViewById(R.id.order_item_date);
            mDeliverName = (TextView) itemView.findViewById(R.id.order_item_shopper);
            mDeliverPhone = (TextView) itemView.findViewById(R.id.order_item_contact);
            mOrderNum = (TextView) itemView.findViewById(R.id.order_item_num);
            mOrderSales = (TextView) itemView.findViewById(R.id.order_item_pay_num);
            mLine = itemView.findViewById(R.id.order_btn_line);
            mBtn = (Button) itemView.findViewById(R.id.order_item_btn);
            mBtnLayout = (RelativeLayout) itemView.findViewById(R.id.order_btn_layout);
            mTxtLayout = (RelativeLayout) itemView.findViewById(R.id.order_txt_layout);
            mOrderLayout = (LinearLayout) itemView.findViewById(R.id.order_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one order row; the order status string must parse as a decimal integer, otherwise
     * Integer.valueOf throws NumberFormatException.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        dataListBean = orderList.get(position);
        String title = dataListBean.getOrderName();
        final int status = Integer.valueOf(dataListBean.getOrderStatus());
        holder.mOrderId.setText(mContext.getResources().getString(R.string.order_num) + dataListBean.getOrderNum());
        // An unknown status code gives an empty label, so the status view is blank.
        holder.mOrderState.setText(statusTransString(status));
        holder.mOrderTitle.setText(title);
        holder.mOrderDate.setText(dataListBean.getTime());
        holder.mDeliverName.setText(mContext.getResources().getString(R.string.order_buy_user) + dataListBean.getNickName());
        holder.mDeliverPhone.setText(mContext.getResources().getString(R.string.order_contact) + dataListBean.getPhoneNum());
        holder.mOrderNum.setText(mContext.getResources().getString(R.string.order_number) + dataListBean.getBuyNumber());
        holder.mOrderSales.setText(mContext.getResources().getString(R.string.funds_char) + dataListBean.getAllPrice());
        // The icon depends on the order name: a name equal to the order_status_sales string gets
        // the sale icon, and any other name gets the activity icon. The name must be non-null.
        if (title.equals(mContext.getResources().getString(R.string.order_status_sales))) {
            holder.mOrderImg.setImageResource(R.mipmap.sale);
        } else {
            holder.mOrderImg.setImageResource(R.mipmap.activity);
        }
        if (type.equals(Constant.TYPE_UNFINISH)){

            // In unfinished mode, pending-pay orders get the refund label and every other status
            // gets the close label.
            if (status == Constant.ORDER_UNFINISH_STATE_PENDING_PAY){
                holder.mBtn.setText(mContext.getResources().getString(R.string.order_refund));
            }else {
                holder.mBtn.setText(mContext.getResources().getString(R.string.order_close));

            }
            // Both views are set on every bind, in both branches, so a reused row never keeps a
            // visibility from its previous binding.
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mBtnLayout.setVisibility(View.VISIBLE);
        }else {
            holder.mLine.setVisibility(View.GONE);
            holder.mBtnLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the button area is hidden. At tap time it reads the
        // entry again at the captured position and recomputes its status, so it acts on whatever
        // the list holds at that index when tapped.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListBean = orderList.get(position);
                int status_temp = Integer.valueOf(dataListBean.getOrderStatus());
                Intent intent = new Intent(mContext,IsCancelOrderDialog.class);
                // Status extra 1 goes with the refund label and 0 with the close label; in both
                // cases the dialog also receives the order number.
                if (status_temp == Constant.ORDER_UNFINISH_STATE_PENDING_PAY){//退款
                    intent.putExtra("order_operate_status",1);
                    intent.putExtra("order_operate_num",dataListBean.getOrderNum());
                    mContext.startActivity(intent);
                }else {//关闭
                    intent.putExtra("order_operate_status",0);
                    intent.putExtra("order_operate_num",dataListBean.getOrderNum());
                    mContext.startActivity(intent);
                }
            }
        });

        // Re-reads the entry at the captured position on each tap, so the dialed number is
        // whatever that index holds when tapped.
        holder.mDeliverPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataListBean = orderList.get(position);
                String phone_temp = dataListBean.getPhoneNum();
                Uri uri = Uri.parse("tel:" + phone_temp);
                // ACTION_DIAL only fills in the dialer, and the user still places the call; for
                // example "tel:" followed by the stored number.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                mContext.startActivity(it);
            }
        });
    }

    public List<OrderBean.DataBean.DataListBean> getList(){
        return orderList;
    }

    public void setList(List<OrderBean.DataBean.DataListBean> list){
        // Swaps only the reference; the caller must notify the adapter so rows rebind.
        orderList = list;
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null.
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Maps each known status constant to its string resource through the switch; any other code
     * returns the empty string. For example, a value equal to ORDER_FINISHED_STATE_REFUND yields
     * the order_refunds text.
     */
    private String statusTransString(int status){
        String temp = "";
        switch (status){
            case Constant.ORDER_UNFINISH_STATE_PENDING_PAY:
                temp = mContext.getResources().getString(R.string.order_pending_pay);
                break;
            case Constant.ORDER_UNFINISH_STATE_PENDING_USE:
                temp = mContext.getResources().getString(R.string.order_pending_use);
                break;
            case Constant.ORDER_FINISHED_STATE_PENDING_EVA:
                temp = mContext.getResources().getString(R.string.order_pending_eva);
                break;
            case Constant.ORDER_FINISHED_STATE_REFUND:
                temp = mContext.getResources().getString(R.string.order_refunds);
                break;
            case Constant.ORDER_FINISHED_STATE_FINISH:
                temp = mContext.getResources().getString(R.string.order_finished);
                break;
            case Constant.ORDER_FINISHED_STATE_CANCEL:
                temp = mContext.getResources().getString(R.string.order_cancel);
                break;
            case Constant.ORDER_FINISHED_STATE_FAIL:
                temp = mContext.getResources().getString(R.string.order_fail);
                break;
            default:
                break;
        }
        return temp;
    }
}
