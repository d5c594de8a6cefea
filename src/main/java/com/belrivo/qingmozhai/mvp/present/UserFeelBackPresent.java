/*
 * Uploads one BookFeedBack through UploadFeedbackRequest and reports the outcome to the
 * UserFeelBackActivity. The request goes through the usual XApi transformer and scheduler and is
 * bound to the activity's lifecycle.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.User.UserFeelBackActivity;
import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;
import com.belrivo.qingmozhai.mvp.bean.list.UploadFeedbackResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class UserFeelBackPresent extends XPresent<UserFeelBackActivity> {

  /**
   * The bookFeedBack object is handed to the request as given.
   */
  public void updateFeedback(BookFeedBack bookFeedBack) {
          ApiMangerClient.UploadFeedbackRequest(bookFeedBack)
                  .compose(XApi.<DataResponse<UploadFeedbackResponse.Body>>getApiTransformer())
                  .compose(XApi.<DataResponse<UploadFeedbackResponse.Body>>getScheduler())
                  .compose(getV().bindToLifecycle())
                  .subscribe(new ApiSubscriber<DataResponse<UploadFeedbackResponse.Body>>() {
                      @Override
                      public void onFailure(NetError error) {
                          // The full NetError is passed on, so the activity chooses the message to
                          // show.
                          getV().onFailureMsg(error);
                      }

                      @Override
                      public void onNext(DataResponse<UploadFeedbackResponse.Body> response) {
                          // The response is not inspected, so any delivered response, even one
                          // with a null body, counts as success and calls showFeedBack.
                          getV().showFeedBack();
                      }
                  });
  }
}
