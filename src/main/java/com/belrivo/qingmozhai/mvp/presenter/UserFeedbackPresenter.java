/*
 * Presenter contract that submits one BookFeedBack object through updateFeedback.
 */
package com.belrivo.qingmozhai.mvp.presenter;

import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;

public interface UserFeedbackPresenter {
    void updateFeedback(BookFeedBack feedBack);
}
