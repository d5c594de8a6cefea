package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Base of the older responses (DeviceResponse, QueryBookCharpterDetailResponse,
 * UploadReadEventResponse), which only the other-version models read.
 */
public class BaseResponse {
}
