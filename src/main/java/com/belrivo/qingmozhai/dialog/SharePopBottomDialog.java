/*
 * Bottom sheet that shares through the UMeng ShareAction to the QQ, WEIXIN and WEIXIN_CIRCLE
 * platforms: each icon builds a ShareAction for its platform with the UMWeb given at construction
 * and starts the share. The callback is the caller's UMShareListener when one was passed,
 * otherwise the built-in shareListener, which toasts on success or failure. After a share the
 * sheet closes only if setClickDismiss(true) was called; cancel always closes it. The Context has
 * to be an Activity because ShareAction is built from it by a cast.
 */
package com.belrivo.qingmozhai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrivo.qingmozhai.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class SharePopBottomDialog extends Dialog {
	private Context mContext;
	private UMWeb mUMweb = null;
	/**
	 * Null with the two-argument constructor, and then every platform button falls back to
	 * shareListener.
	 */
	private UMShareListener mUMShareListener;
	/**
	 * Defaults to false, so the sheet stays open after a share starts unless setClickDismiss(true)
	 * is called.
	 */
	private boolean isClickDismiss;


	public SharePopBottomDialog(Context context, UMWeb umWeb) {
		super(context, R.style.DefaultDialog_Fullscreen);
		this.mContext = context;
		this.mUMweb = umWeb;
	}
	public SharePopBottomDialog(Context context, UMWeb umWeb, UMShareListener umShareListener) {
		super(context, R.style.DefaultDialog_Fullscreen);
		this.mContext = context;
		this.mUMweb = umWeb;
		this.mUMShareListener = umShareListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_bottom_layout);
		TextView cancel = findViewById(R.id.cancel_btn);
		ImageView wx = findViewById(R.id.share_wx);
		ImageView wxCircle = findViewById(R.id.share_wx_circle);
		ImageView qq = findViewById(R.id.share_qq);
		//set click event

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast throws ClassCastException if the dialog was built with a Context that
				// is not an Activity.
				new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ)//传入平台
						.withMedia(mUMweb)//分享内容
						.setCallback(mUMShareListener==null?shareListener:mUMShareListener)//回调监听器
						.share();
				// Dismissal follows right after share() returns, not in the callback, so it
				// doesn't wait for the share to finish.
				if(isClickDismiss) {
					dismiss();
				}
			}
		});

		wxCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
						.withMedia(mUMweb)//分享内容
						.setCallback(mUMShareListener==null?shareListener:mUMShareListener)//回调监听器
						.share();
				if(isClickDismiss) {
					dismiss();
				}
			}
		});
		wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
						.withMedia(mUMweb)//分享内容
						.setCallback(mUMShareListener==null?shareListener:mUMShareListener)//回调监听器
						.share();
				if(isClickDismiss) {
					dismiss();
				}
			}
		});

		initLayoutParams();
	}

	/**
	 *
	 *设置窗体显示，宽度占满屏幕并显示在底部
	 */
	private void initLayoutParams() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Full screen width and content height, pinned to the bottom edge.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM ;
		window.setAttributes(params);
	}

	/**
	 * The flag is read at each click, so a change takes effect on the next tap.
	 */
	public void setClickDismiss(boolean clickDismiss) {
		isClickDismiss = clickDismiss;
	}

	//自定义的shareLietener,封装了回调，方便在分享之后进行相应的操作
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrption 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * @descrption 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mContext,"分享成功",Toast.LENGTH_LONG).show();
		}

		/**
		 * @descrption 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// getMessage() may be null, and string concatenation then adds the text "null" to the
			// message.
			Toast.makeText(mContext,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
		}

		/**
		 * @descrption 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};
}
