/*
 * Contract for submitting one BookFeedBack object as user feedback.
 */
package com.belrivo.qingmozhai.mvp.model;

import com.belrivo.qingmozhai.mvp.bean.BookFeedBack;

public interface UserFeedbackModel {

    void updateFeedback(BookFeedBack bookFeedBack);

}
