/*
 * Collects feedback text plus a contact entry and submits them through UserFeelBackPresent. A tap
 * on the enter view copies both fields into one reused BookFeedBack object. The request is sent
 * only when the feedback text is non-empty. Toasts report the empty-text case, success and
 * failure.
 */
package com.belrivo.qingmozhai.PageView.User;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrivo.framework.net.exception.NetError;
import com.belrivo.qingmozhai.R;
import com.belrivo.qingmozhai.base.ToolbarActivity;
import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;
import com.belrivo.qingmozhai.mvp.present.UserFeelBackPresent;
import com.belrivo.qingmozhai.umeng.PageEnum;

/**
 * 页面名称：用户反馈
 */
public class UserFeelBackActivity   extends ToolbarActivity<UserFeelBackPresent> {
    @BindView(R.id.feelback_edit)
    EditText feedbackEdit;
    @BindView(R.id.conact_you_edit)
    EditText contactEdit;

    /**
     * One object serves every submission; each tap overwrites its content and title.
     */
    private BookFeedBack feedback=new BookFeedBack();

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

    }

    @OnClick({R.id.enter})
    public void onClick(View view) {
        if(view.getId()==R.id.enter){
            checkAndSubmit();
        }
    }

    private void checkAndSubmit(){
        String content = feedbackEdit.getEditableText().toString();
        // The contact field's text is stored as the feedback's title.
        String title = contactEdit.getEditableText().toString();
        feedback.setContent(content);
        feedback.setTitle(title);
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces is
        // still sent.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(this,getString(R.string.user_feedback_no_message),Toast.LENGTH_LONG).show();
        }else{
            getP().updateFeedback(feedback);
        }
    }

  public void showFeedBack(){
      // Shows the user_feedback_message string as a long toast.
      Toast.makeText(this,getString(R.string.user_feedback_message),Toast.LENGTH_LONG).show();
  }

    public void onFailureMsg(NetError error) {
       showToast("提交失败");
    }


    @Override
    public String getPageName() {
        return PageEnum.FEED_BACK.getValue();
    }


    @Override
    public UserFeelBackPresent newP() {
        return new UserFeelBackPresent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feelback;
    }

}
