/*
 * Shows reviews in a RecyclerView, one row each, with the reviewer's nickname, time, comment text,
 * a round portrait and five star images filled by rating. onBindViewHolder fills the texts, parses
 * the star count and picks a checked or unchecked image for each of the five stars. It starts an
 * ImgTask when the portrait URL is non-empty. ImgTask fetches and rounds the portrait on a
 * background thread and applies it on the UI thread only while the ImageView's tag, set at each
 * bind, still matches its URL, so a recycled row does not take another row's portrait. setList
 * replaces the list reference, and the RecyclerView picks up the change after a notify call.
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
import com.elrenor.zxtb.bean.EvaBean;
import com.elrenor.zxtb.util.AppUtil;

import java.util.List;
import java.util.Map;

public class EvaRecyAdapter extends RecyclerView.Adapter<EvaRecyAdapter.MyViewHolder>{

    private Context mContext;
    private List<EvaBean.DataBean.DataListBean> valueList;
    private Map<String,String> map;
    private EvaBean.DataBean.DataListBean dataListBean;
    private String imgUrl;

    public EvaRecyAdapter(Context mContext, List<EvaBean.DataBean.DataListBean> valueList) {
        this.mContext = mContext;
        this.valueList = valueList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_eva_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // dataListBean and imgUrl are fields rewritten on every bind and are only used within this
        // call.
        dataListBean = valueList.get(position);

        imgUrl = dataListBean.getPortrait();
        // A reused row shows the default icon until its own image comes; the tag names that image.
        holder.mIcon.setImageResource(R.mipmap.logo);
        holder.mIcon.setTag(imgUrl);
        // 图片需要异步加载
        if (!imgUrl.isEmpty()) {
            new ImgTask(holder.mIcon).execute(imgUrl);
        }

        holder.mNameTxt.setText(dataListBean.getNickName());
        holder.mTimeTxt.setText(dataListBean.getTime());
        holder.mEvaContentTxt.setText(dataListBean.getComment());

        // getStar is trimmed before parsing, so " 4 " gives 4; a non-numeric value throws
        // NumberFormatException here, and the rest of the row is not filled.
        int star_num = Integer.valueOf(dataListBean.getStar().trim());

        // Each case sets all five stars, because holders are reused and would otherwise keep the
        // previous row's images; a rating of 3 checks stars 1 to 3 and unchecks stars 4 and 5. A
        // value outside 1 to 5 matches no case and leaves the stars as the holder last had them.
        switch (star_num){
            case 1:
                holder.mStar1.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar2.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar3.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar4.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar5.setImageResource(R.mipmap.eva_star_uncheck);
                break;
            case 2:
                holder.mStar1.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar2.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar3.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar4.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar5.setImageResource(R.mipmap.eva_star_uncheck);
                break;
            case 3:
                holder.mStar1.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar2.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar3.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar4.setImageResource(R.mipmap.eva_star_uncheck);
                holder.mStar5.setImageResource(R.mipmap.eva_star_uncheck);
                break;
            case 4:
                holder.mStar1.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar2.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar3.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar4.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar5.setImageResource(R.mipmap.eva_star_uncheck);
                break;
            case 5:
                holder.mStar1.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar2.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar3.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar4.setImageResource(R.mipmap.eva_star_checked);
                holder.mStar5.setImageResource(R.mipmap.eva_star_checked);
                break;
        }


    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView mNameTxt,mEvaContentTxt,mTimeTxt;
        private ImageView mIcon,mStar1,mStar2,mStar3,mStar4,mStar5;

        public MyViewHolder(View itemView) {
            super(itemView);
            mNameTxt = (TextView)itemView.findViewById(R.id.eva_item_name);
            mEvaContentTxt = (TextView)itemView.findViewById(R.id.eva_item_content);
            mTimeTxt = (TextView)itemView.findViewById(R.id.eva_item_date);
            mIcon = (ImageView)itemView.findViewById(R.id.eva_item_icon);

            mStar1 = (ImageView)itemView.findViewById(R.id.eva_item_star_img1);
            mStar2 = (ImageView)itemView.findViewById(R.id.eva_item_star_img2);
            mStar3 = (ImageView)itemView.findViewById(R.id.eva_item_star_img3);
            mStar4 = (ImageView)itemView.findViewById(R.id.eva_item_star_img4);
            mStar5 = (ImageView)itemView.findViewById(R.id.eva_item_star_img5);
        }
    }

    /**
     * 获取图片的异步线程
     * 进入程序加载图片
     */
    public class ImgTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * This is the view to update; its tag may change to another URL while the download runs.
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
            // The bitmap is kept in a field, and doInBackground returns null; onPostExecute reads
            // the field, and AsyncTask makes writes done in doInBackground visible there. A failed
            // download yields null, and the rounding step is skipped.
            bitmap = AppUtil.returnBitMap(params[0]);
            if(bitmap != null){
                bitmap = AppUtil.toRoundBitmap(bitmap);
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // Runs on the UI thread. With no bitmap, or once the row is bound to another image, the
            // icon keeps the default set at bind.
            if(bitmap != null && url.equals(img.getTag())){
                img.setImageBitmap(bitmap);
            }
        }
    }

    public List<EvaBean.DataBean.DataListBean> getList() {
        return valueList;
    }

    public void setList(List<EvaBean.DataBean.DataListBean> valueList) {
        this.valueList = valueList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return valueList == null ? 0 : valueList.size();
    }
}
