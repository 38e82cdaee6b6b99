/*
 * Shows directly invited users as RecyclerView rows, each with a name, a masked phone number, a
 * time, a round avatar and a button labelled with how many people that user invited. As in the
 * indirect-invite list, the avatar is loaded by an ImgTask and applied only when the view's tag
 * still names the loaded URL. Tapping a row's button starts ActivityInviteIndirectly and passes
 * that row's phone number under the extra "invite_user_mobile". setList swaps the data, and the
 * caller must then notify the adapter.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityInviteIndirectly;
import com.elrenor.zxtb.bean.InviteDirectBean;
import com.elrenor.zxtb.util.AppUtil;

import java.util.List;
import java.util.Map;

public class InviteRecyAdapter extends RecyclerView.Adapter<InviteRecyAdapter.MyViewHolder> {

    private Context mContext;
    private List<InviteDirectBean.DataBean.DataListBean> valueList;
    private Bitmap bitmap;
    private String imgUrl;
    private Map<String,String> map;
    /**
     * Scratch field holding the entry of the last bound row; each bind overwrites it.
     */
    private InviteDirectBean.DataBean.DataListBean dataListBean;

    public InviteRecyAdapter(Context context, List<InviteDirectBean.DataBean.DataListBean> list){
        this.mContext = context;
        this.valueList = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mNameTxt;
        private TextView mMobileTxt;
        private TextView mTimeTxt;
        private ImageView mIcon;
        private Button mBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTxt = (TextView) itemView.findViewById(R.id.invite_item_name);
            mMobileTxt = (TextView) itemView.findViewById(R.id.invite_item_phone);
            mTimeTxt = (TextView) itemView.findViewById(R.id.invite_item_date);
            mIcon = (ImageView) itemView.findViewById(R.id.invite_item_img);
            mBtn = (Button) itemView.findViewById(R.id.invite_item_btn);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_invite_item,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Binds one row from the entry at position: resets and tags the avatar, then sets the button,
     * the text fields and the click listener.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        dataListBean = valueList.get(position);
        imgUrl = dataListBean.getImageUrl();
        // getImageUrl must not be null. An empty URL starts no load. A reused row shows the
        // default icon until its own image comes; the tag names that image.
        holder.mIcon.setImageResource(R.mipmap.logo);
        holder.mIcon.setTag(imgUrl);
        if (!imgUrl.isEmpty()) {

            new ImgTask(holder.mIcon).execute(imgUrl);
        }
        // Button text is the invite string, then the count from getNum, then the unit string,
        // joined with no spaces.
        holder.mBtn.setText(mContext.getResources().getString(R.string.invite) + dataListBean.getNum() + mContext.getResources().getString(R.string.invite_person_unit));
        holder.mNameTxt.setText(dataListBean.getNickName());
        // Final so that the click listener below captures this row's own number, not the number of
        // a row bound later.
        final String mobile = dataListBean.getPhoneNum();
        // Masking keeps characters 0–2 and 7 onward around four asterisks, so the number needs at
        // least 7 characters; 12345678901 shows as 123****8901.
        holder.mMobileTxt.setText(mContext.getResources().getString(R.string.attention_mobile) + mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length()));
        holder.mTimeTxt.setText(mContext.getResources().getString(R.string.attention_collect_time) + dataListBean.getTime());
        // Set visible on every bind, so a reused row always shows the button.
        holder.mBtn.setVisibility(View.VISIBLE);
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, ActivityInviteIndirectly.class);
                // The receiving activity reads the number under this key to know whose invitees to
                // show.
                in.putExtra("invite_user_mobile",mobile);
                mContext.startActivity(in);
            }
        });
    }

    public List<InviteDirectBean.DataBean.DataListBean> getList(){
        return valueList;
    }

    public void setList(List<InviteDirectBean.DataBean.DataListBean> list){
        // Replaces only the reference; call a notify method afterwards so the RecyclerView
        // rebinds.
        valueList = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return valueList == null ? 0 : valueList.size();
    }

    /**
     * Loads one avatar per bind; the work runs on a background thread and the result is applied on
     * the main thread.
     */
    public class ImgTask extends AsyncTask<String,Integer,byte[]> {
        ImageView img;
        // bitmap loaded by this task only, so other rows' tasks cannot overwrite it
        private Bitmap loadedBitmap;
        private String url;
        public ImgTask(ImageView mIcon) {
            super();
            this.img = mIcon;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            url = params[0];
            loadedBitmap = AppUtil.returnBitMap(params[0]);
            if(loadedBitmap != null){
                loadedBitmap = AppUtil.toRoundBitmap(loadedBitmap);
            }
            // Always null; the rounded bitmap is handed to onPostExecute through the loadedBitmap
            // field.
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // If the view has been rebound to another URL since this task started, its tag no
            // longer matches and the stale image is discarded; a failed load keeps the default
            // logo.
            if (loadedBitmap != null && url.equals(img.getTag())){
                img.setImageBitmap(loadedBitmap);
            }
        }
    }
}
