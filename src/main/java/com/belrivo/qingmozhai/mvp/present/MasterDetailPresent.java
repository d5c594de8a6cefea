/*
 * Presenter for the master detail screen with three requests: the master's book lists, share data
 * and a like. The share request does not call the view; its share data is turned into a UMWeb
 * stored in the web field, which the activity reads later through getWeb. So getWeb returns null
 * until a share response with share data has arrived, and each later one replaces it. Book list
 * and like failures go to their own view error callbacks, while share failures are silent.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.feature.MasterDetailActivity;
import com.belrivo.qingmozhai.mvp.bean.ShareData;
import com.belrivo.qingmozhai.mvp.bean.list.LikeMasterResponse;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookListByMasterResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MasterDetailPresent extends XPresent<MasterDetailActivity> {

    /**
     * Built by shareMaster(ShareData) and read by getWeb; it stays null until the first non-null
     * share data and is afterwards only replaced, never cleared.
     */
    private UMWeb web = null;

    /**
     * 专家ID查询书单列表
     *@param reviewerId 专家id
     *@param index 起始位置
     */
    public void getBookListByMaster(String reviewerId, int index) {
        // reviewerId and index go unchanged to the request; an empty body is reported through
        // showBookListByMasterError as a NoDataError.
        ApiMangerClient.QueryBookListByMaster(reviewerId, index)
                .compose(XApi.<DataResponse<QueryBookListByMasterResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookListByMasterResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookListByMasterResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookListByMasterResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().showBookListByMasterError(error);
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookListByMasterResponse.Body> body) {
                        if (body.body != null) {
                            getV().showBookListByMaster(body.body);
                        } else {
                            this.onFailure(new NetError("No Data", NetError.NoDataError));
                        }
                    }
                });
    }


    /**
     * Fetches share data for a master; the result is not shown but stored through the ShareData
     * overload, and errors or an empty body leave the stored web as it was.
     */
    public void shareMaster(String reviewerId) {
        ApiMangerClient.masterShare(reviewerId)
                .compose(XApi.<DataResponse<LikeMasterResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<LikeMasterResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<LikeMasterResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<LikeMasterResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                    }

                    @Override
                    public void onNext(DataResponse<LikeMasterResponse.Body> body) {
                        if (body.body != null) {
                            // Calls the ShareData overload below, which builds the UMWeb; a null
                            // shareData field there also leaves web unchanged.
                            shareMaster(body.body.shareData);
                        }
                    }
                });
    }

    /**
     * 分享专家
     */
    public void shareMaster(ShareData shareData) {
        // The image is created with the activity as its context from the image URL, and the link
        // gets title, thumbnail and description from the same share data. Null share data is
        // skipped rather than clearing the previous web.
        if (shareData != null) {
            UMImage image = new UMImage(getV(), shareData.getImgUrl());//网络图片
            web = new UMWeb(shareData.getUrl());
            web.setTitle(shareData.getTitle());//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareData.getDesc());//描述
        }
    }

    /**
     * Returns null while no share data has been received, so callers must check before sharing.
     */
    public UMWeb getWeb() {
        return web;
    }

    /**
     * 专家喜欢
     */
    public void likeMaster(String reviewerId) {
        ApiMangerClient.LikeMaster(reviewerId)
                .compose(XApi.<DataResponse<LikeMasterResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<LikeMasterResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<LikeMasterResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<LikeMasterResponse.Body>>() {
                    @Override
                    public void onFailure(NetError error) {
                        getV().likeMasterError(error);
                    }

                    @Override
                    public void onNext(DataResponse<LikeMasterResponse.Body> body) {
                        if (body.body != null) {

                            // Any non-null body counts as success and the view is told true for
                            // both arguments; the body's contents are not read.
                            getV().likeMaster(true, true);
                        } else {
                            // An empty body is sent through onFailure as a NoDataError with the
                            // text Error, so likeMasterError handles it too.
                            this.onFailure(new NetError("Error", NetError.NoDataError));
                        }
                    }
                });
    }
}
