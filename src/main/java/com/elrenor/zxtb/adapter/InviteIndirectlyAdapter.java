/*
 * Shows indirectly invited users as RecyclerView rows, each with a name, a partly masked phone
 * number, a join time and a round avatar loaded off the main thread. onBindViewHolder fills a
 * reused MyViewHolder from the list entry at its position. For each non-empty image URL it starts
 * one ImgTask, which fetches and rounds the bitmap in the background. The task sets the image only
 * if the view's tag still holds that URL. setList swaps the backing list, after which the caller
 * must notify the adapter for rows to redraw.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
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
import com.elrenor.zxtb.bean.InviteInDirectlyBean;
import com.elrenor.zxtb.util.AppUtil;

import java.util.List;
import java.util.Map;

public class InviteIndirectlyAdapter extends RecyclerView.Adapter<InviteIndirectlyAdapter.MyViewHolder> {

    private Context mContext;
    private List<InviteInDirectlyBean.DataBean.DataListBean> valueList;
    private Bitmap bitmap;
    private String imgUrl;
    private Map<String,String> map;
    /**
     * Scratch field that holds the entry of the most recently bound row; each bind overwrites it.
     */
    private InviteInDirectlyBean.DataBean.DataListBean dataListBean;

    public InviteIndirectlyAdapter(Context context, List<InviteInDirectlyBean.DataBean.DataListBean> list){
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
     * Binds one row: reads the entry at position, resets the avatar and tags it with the URL, then
     * fills the text views.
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
        // Rows in this list never offer the action button, so it is hidden on every bind.
        holder.mBtn.setVisibility(View.GONE);
        holder.mNameTxt.setText(dataListBean.getNickName());
        String mobile = dataListBean.getPhoneNum();
        // The number is shown as its first three characters, four asterisks, then everything from
        // index 7 on, so it must be at least 7 characters long; for example 12345678901 becomes
        // 123****8901.
        holder.mMobileTxt.setText(mContext.getResources().getString(R.string.attention_mobile) + mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length()));
        holder.mTimeTxt.setText(mContext.getResources().getString(R.string.attention_collect_time) + dataListBean.getTime());
    }

    public List<InviteInDirectlyBean.DataBean.DataListBean> getList(){
        return valueList;
    }

    /**
     * Replaces only the list reference; rows change on screen after the caller calls one of the
     * adapter's notify methods.
     */
    public void setList(List<InviteInDirectlyBean.DataBean.DataListBean> list){
        valueList = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of throwing.
        return valueList == null ? 0 : valueList.size();
    }

    /**
     * One task per bind: doInBackground runs on a worker thread and onPostExecute on the main
     * thread, so the ImageView is touched only in onPostExecute.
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
            // The returned array is always null; the bitmap reaches onPostExecute through
            // loadedBitmap instead.
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // Drops a result for a view that has since been rebound: if the view was bound to URL
            // A and then to B, A's task finishes with tag B and leaves the icon alone. A null
            // bitmap from a failed load keeps the default logo.
            if (loadedBitmap != null && url.equals(img.getTag())){
                img.setImageBitmap(loadedBitmap);
            }
        }
    }
}
