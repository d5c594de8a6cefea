package com.belrivo.qingmozhai.mvp.bean.list;

/**
 * Reply of QueryBookCharpterContentRequest / cacheBookCharpterContentRequest; content is null
 * when the chapter needs purchase (code 30001) or login (30002).
 */
public class QueryBookCharpterContentResponse {

    public static class Body {
        public String chapterid;
        public String chaptername;
        public int chapterorder;
        public int fee;
        public String content;
    }
}
