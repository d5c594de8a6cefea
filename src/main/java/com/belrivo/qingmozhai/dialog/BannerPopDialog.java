/*
 * Shows a centered popup for the first banner in a list: onCreate loads that banner's image with
 * rounded corners, and tapping it passes index 0 to the BannerView's click handler and then
 * dismisses. The close icon only dismisses. With a null or empty list the image gets no content
 * and no click listener, so closing is the only action.
 */
package com.belrivo.qingmozhai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.banner.BannerView;
import com.belrivo.qingmozhai.mvp.bean.Banner;

import java.util.List;

public class BannerPopDialog extends Dialog {
	private Context mContext;
	private BannerView mBannerView;
	private List<Banner> mBanners;

	public BannerPopDialog(Context context, List<Banner> banners, BannerView bannerView) {
		super(context, R.style.LocatonDialogStyle);
		this.mContext = context;
		this.mBannerView = bannerView;
		this.mBanners = banners;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pop_banner_layout);
		ImageView close = findViewById(R.id.pop_banner_close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Only the first entry is used; any further banners are ignored.
		if(mBanners != null && mBanners.size() > 0){
			ImageView img = findViewById(R.id.pop_banner_img);
			Glide.with(mContext)
					.load(mBanners.get(0).getImg())
					.apply(RequestOptions.bitmapTransform(new RoundedCorners(60)))
					.into(img);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Index 0 matches the banner whose image was loaded above.
					mBannerView.onClickBanner(0);
					dismiss();
				}
			});
		}
		initLayoutParams();
	}

	/**
	 *
	 *设置窗体居中显示
	 */
	private void initLayoutParams() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// Alpha 1.0 keeps the dialog fully opaque.
		params.alpha = 1.0f;
		window.setAttributes(params);
	}

	
}
