/*
 * Loads one page of a book's chapter list for BookChapterListActivity. The page, page size and
 * sort order are passed to the server unchanged, and the view receives the total chapter and page
 * counts along with the chapters so it can request further pages.
 */
package com.belrivo.qingmozhai.mvp.present;

import com.belrivo.framework.mvp.XPresent;
import com.belrivo.framework.net.ApiSubscriber;
import com.belrivo.framework.net.XApi;
import com.belrivo.framework.net.exception.NetError;
import com.belrivo.framework.net.response.DataResponse;
import com.belrivo.qingmozhai.PageView.BookView.BookChapterListActivity;
import com.belrivo.qingmozhai.mvp.bean.list.QueryBookCharpterResponse;
import com.belrivo.qingmozhai.net.ApiMangerClient;

public class BookChapterListPresent extends XPresent<BookChapterListActivity> {

    /**
     * 查询所有章节列表接口
     *
     * @param bookId
     * @param page
     * @param pageSize
     */
    public void getBookChapterList(String bookId, int page, int pageSize, String order) {
        ApiMangerClient.queryBookCharpterRequest(bookId, page, pageSize, order).compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getApiTransformer())
                .compose(XApi.<DataResponse<QueryBookCharpterResponse.Body>>getScheduler())
                .compose(getV().<DataResponse<QueryBookCharpterResponse.Body>>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataResponse<QueryBookCharpterResponse.Body>>() {

                    @Override
                    public void onFailure(NetError error) {
                        // Only the error's API message text reaches the view, not the NetError
                        // object, so the view cannot tell a no-data case from other failures by
                        // code.
                        getV().onSuccessAllBookChapterListFailure(error.getApiErrorMessage());
                    }

                    @Override
                    public void onNext(DataResponse<QueryBookCharpterResponse.Body> bodyDataResponse) {
                        if (bodyDataResponse.body != null) {
                            // totalCount and totalPage come from the same response as this page's
                            // chapters, so they describe the list at the time of this call.
                            getV().onSuccessAllBookChapterList(bodyDataResponse.body.totalCount, bodyDataResponse.body.totalPage, bodyDataResponse.body.charpters);
                        } else {
                            // A missing body becomes a NoDataError and takes the same failure path
                            // as a network error.
                            onFailure(new NetError("No Data", NetError.NoDataError));
                        }
                    }
                });
    }
}
