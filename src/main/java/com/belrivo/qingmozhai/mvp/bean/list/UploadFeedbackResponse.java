/*
 * Body has no fields, so only the code and errMsg of the reply matter.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Reply of UploadFeedbackRequest.
 */
public class UploadFeedbackResponse {

    public static class Body {
    }
}
