/*
 * Response bean whose body holds the chapter list, mapped by Gson from the JSON key "charpters";
 * BookDetailModelImpl hands that list to its listener.
 */
package com.belrivo.qingmozhai.mvp.bean.list;

import com.google.gson.annotations.SerializedName;
import com.belrivo.qingmozhai.mvp.bean.Charpter;

import java.util.List;

public class QueryBookCharpterDetailResponse extends BaseResponse {

    public Body body;


    public class Body {
        @SerializedName("charpters")
        public List<Charpter> charpters;


    }


}
