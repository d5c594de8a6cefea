/*
 * Builds the page views for a ConvenientBanner carousel. The creator gives the library the
 * view_item_banner layout and makes one AdBannerViewHolder per page, handing each holder the
 * position type the creator was built with. The holder finds the image view and sets its side
 * margins. It then loads each Banner's image with Glide. The type picks the rounded-corner request
 * options: the radius-8 options for BANNER_TYPE_Boutique, the radius-5 options for
 * BANNER_TYPE_Shelf_Banners, and none for any other type.
 */
package com.belrivo.qingmozhai.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.belrivo.framework.utils.ScreenUtils;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.mvp.bean.Banner;
import com.belrivo.qingmozhai.util.GlideUtils.GlideRequestOptionsUtil;

public class AdBannerCBViewHolderCreator implements CBViewHolderCreator {
    /**
     * Position type copied into every holder this creator makes; it is compared against
     * BannerView's BANNER_TYPE_ constants.
     */
    private int mType;
    public AdBannerCBViewHolderCreator(int type) {
        mType = type;
    }
    @Override
    public Holder createHolder(View view) {
        // Each holder gets its own copy of the type, so changing the creator afterwards does not
        // affect holders already made.
        return new AdBannerViewHolder(view,mType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_banner;
    }

    public class AdBannerViewHolder extends Holder<Banner> {
        private ImageView imageView;
        /**
         * Shadows the outer field; initView and updateUI read this copy.
         */
        private int mType = 0;

        public AdBannerViewHolder(View itemView, int type) {
            super(itemView);
            mType = type;
        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.banner_img);

            // The cast assumes banner_img sits directly in a LinearLayout inside view_item_banner;
            // any other parent throws ClassCastException here.
            LinearLayout.LayoutParams ivparam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            ivparam.leftMargin = ivparam.rightMargin = ScreenUtils.dpToPxInt(5);
            // Branches on mType to choose a background drawable; other types keep whatever
            // background the layout defines.
            if (mType == BannerView.BANNER_TYPE_Boutique) {
                imageView.setBackgroundResource(R.drawable.banner_home_bg);
            } else if (mType == BannerView.BANNER_TYPE_Shelf_Banners) {
                imageView.setBackgroundResource(R.drawable.book_rack_banner_bg);
            }
        }

        @Override
        public void updateUI(Banner data) {
            Context context = itemView.getContext();
            // Uses the same type test as initView, so a holder's corner options and its background
            // branch go by the same value.
            if (mType == BannerView.BANNER_TYPE_Boutique) {
                Glide.with(context).load(data.getImg()).apply(GlideRequestOptionsUtil.optionsDiskRadius8).into(imageView);
            } else if (mType == BannerView.BANNER_TYPE_Shelf_Banners) {
                Glide.with(context).load(data.getImg()).apply(GlideRequestOptionsUtil.optionsDiskRadius5).into(imageView);
            } else {
                Glide.with(context).load(data.getImg()).into(imageView);
            }
        }
    }
}
