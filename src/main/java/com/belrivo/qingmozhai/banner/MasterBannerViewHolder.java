/*
 * Binds one page of a two-image banner layout. The page's data is a list of Banners, and only the
 * first two are drawn, each into its own ImageView with Glide and the radius-5 options. Each
 * visible image gets a click listener that passes its own Banner straight to a
 * NativeStartWebHelper, skipping BannerView's index lookup. Entries after the second are ignored.
 */
package com.belrivo.qingmozhai.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

import java.util.List;

public class MasterBannerViewHolder extends Holder<List<Banner>> {

    private ImageView imageView1;
    private ImageView imageView2;
    /**
     * One helper per holder, built from the Activity given at construction, so taps are handled in
     * that Activity.
     */
    private NativeStartWebHelper mStartWebHelper;
    
    public MasterBannerViewHolder(Activity activity, View view) {
        super(view);
        mStartWebHelper = new NativeStartWebHelper(activity);
    }

    @Override
    protected void initView(View itemView) {
        imageView1 = itemView.findViewById(R.id.banner_img_1);
        imageView2 = itemView.findViewById(R.id.banner_img_2);
    }

    @Override
    public void updateUI(List<Banner> data) {
        Context context = itemView.getContext();
        if(data==null || data.isEmpty()){
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
        }else if(data.size() >= 2) {
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            // Held in final locals so that each click listener captures the Banner it was bound
            // with.
            final Banner banner1 = data.get(0);
            final Banner banner2 = data.get(1);
            Glide.with(context)
                    .load(banner1.getImg())
                    .apply(GlideRequestOptionsUtil.optionsDiskRadius5)
                    .into(imageView1);
            Glide.with(context)
                    .load(banner2.getImg())
                    .apply(GlideRequestOptionsUtil.optionsDiskRadius5)
                    .into(imageView2);

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartWebHelper.onClickBanner(banner1);
                }
            });
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartWebHelper.onClickBanner(banner2);
                }
            });
        }else{
            // Only a list of exactly one banner reaches this branch, because the empty case and
            // the case of two or more are handled above.
            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.GONE);
            final Banner banner1 = data.get(0);
            Glide.with(context)
                    .load(banner1.getImg())
                    .apply(GlideRequestOptionsUtil.optionsDiskRadius5)
                    .into(imageView1);

            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStartWebHelper.onClickBanner(banner1);
                }
            });
        }
    }
}
