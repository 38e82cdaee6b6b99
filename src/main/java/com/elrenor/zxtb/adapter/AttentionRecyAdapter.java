/*
 * Shows a list of followed entries in a RecyclerView, one row each, with a nickname, a phone
 * number with its middle digits masked, a collection time and a round avatar. onCreateViewHolder
 * inflates a row, and MyViewHolder caches its views. onBindViewHolder fills those views from
 * valueList and starts one ImgTask for each row whose image URL is non-empty. ImgTask downloads
 * and rounds the image off the UI thread. It applies the image only if the ImageView's tag, which
 * every bind resets, still equals its URL. setList only replaces the list reference, so the
 * RecyclerView shows the new rows after a notify call.
 */
package com.elrenor.zxtb.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.GetAttentionBean;
import com.elrenor.zxtb.util.AppUtil;

import java.util.List;
import java.util.Map;

public class AttentionRecyAdapter extends RecyclerView.Adapter<AttentionRecyAdapter.MyViewHolder>{

    private Context mContext;
    private List<GetAttentionBean.DataBean.DataListBean> valueList;
    private Map<String,String> map;
    private GetAttentionBean.DataBean.DataListBean dataListBean;
    private String imgUrl;

    public AttentionRecyAdapter(Context mContext, List<GetAttentionBean.DataBean.DataListBean> valueList) {
        this.mContext = mContext;
        this.valueList = valueList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_attention_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // dataListBean and imgUrl are fields overwritten on every bind, so they hold only the most
        // recently bound row and are read within this call.
        dataListBean = valueList.get(position);

        imgUrl = dataListBean.getImageUrl();
        // A reused row shows the default icon until its own image comes; the tag names that image.
        holder.mIcon.setImageResource(R.mipmap.logo);
        holder.mIcon.setTag(imgUrl);
        // 图片需要异步加载
        if (!imgUrl.isEmpty()) {
            new ImgTask(holder.mIcon).execute(imgUrl);
        }
        holder.mNameTxt.setText(dataListBean.getNickName());
        // The mask keeps the first three characters and everything from index 7 on, so
        // "12345678901" becomes "123****8901"; the number needs at least 7 characters for both
        // substring calls to succeed.
        String mobile = dataListBean.getPhoneNum();
        holder.mMobileTxt.setText(mContext.getResources().getString(R.string.attention_mobile)+mobile.substring(0,3)
                +"****"+mobile.substring(7,mobile.length()));
        holder.mCollectTimeTxt.setText(mContext.getResources().getString(R.string.attention_collect_time)
                +dataListBean.getTime());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mNameTxt,mMobileTxt,mCollectTimeTxt;
        private ImageView mIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTxt = (TextView)itemView.findViewById(R.id.attention_item_name);
            mMobileTxt = (TextView)itemView.findViewById(R.id.attention_item_mobile);
            mCollectTimeTxt = (TextView)itemView.findViewById(R.id.attention_item_date);
            mIcon = (ImageView)itemView.findViewById(R.id.attention_item_icon);
        }
    }

    /**
     * 获取图片的异步线程
     * 进入程序加载图片
     */
    public class ImgTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * This is the row's icon view, which a later bind may retag with another URL while the
         * download is still running.
         */
        ImageView img;
        Bitmap bitmap;
        String url;

        public ImgTask(ImageView mIcon) {
            this.img = mIcon;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected byte[] doInBackground(String... params) {
            //网络请求需要在后台线程执行
            url = params[0];
            // The result is kept in a field instead of being returned; AsyncTask makes values
            // written in doInBackground visible to onPostExecute, which reads the field on the UI
            // thread. A null from the download skips the rounding step.
            bitmap = AppUtil.returnBitMap(params[0]);
            if(bitmap != null){
                bitmap = AppUtil.toRoundBitmap(bitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // Runs on the UI thread. A failed download, or a row since bound to another image,
            // leaves the icon unchanged.
            if(bitmap != null && url.equals(img.getTag())){
                img.setImageBitmap(bitmap);
            }
        }
    }

    public List<GetAttentionBean.DataBean.DataListBean> getList() {
        return valueList;
    }

    public void setList(List<GetAttentionBean.DataBean.DataListBean> valueList) {
        this.valueList = valueList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return valueList == null ? 0 : valueList.size();
    }
}
