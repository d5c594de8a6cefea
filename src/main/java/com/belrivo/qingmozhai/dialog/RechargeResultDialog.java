/*
 * Shows a centered dialog with two choices: one opens the login screen through
 * UiKitUtil.startLoginActivity and then dismisses, the other only dismisses. The window is
 * centered and kept fully opaque after the layout is set.
 */
package com.belrivo.qingmozhai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.UiKitUtil;

public class RechargeResultDialog extends Dialog {
	private Context mContext;

	public RechargeResultDialog(Context context) {
		super(context, R.style.LocatonDialogStyle);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recharge_result_layout);
		TextView toLogin = (TextView)findViewById(R.id.recharge_to_login);
		toLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the Context given to the constructor, which goes straight to startActivity,
				// so it must be able to start an activity.
				UiKitUtil.startLoginActivity(mContext);
				dismiss();
			}
		});
		TextView skipLogin = (TextView)findViewById(R.id.recharge_skip_login);
		skipLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					dismiss();
			}
		});
		initLayoutParams();
	}

	/**
	 *
	 *设置窗体居中显示
	 */
	private void initLayoutParams() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Only gravity and alpha are set; the size comes from the LocatonDialogStyle theme and the
		// layout.
		params.gravity = Gravity.CENTER;
		params.alpha = 1.0f;
		window.setAttributes(params);
	}

	
}
