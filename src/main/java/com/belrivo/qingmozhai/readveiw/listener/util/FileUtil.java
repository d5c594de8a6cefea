package com.belrivo.qingmozhai.readveiw.listener.util;

import com.baidu.tts.client.SpeechSynthesizeBag;

import java.util.List;

public class FileUtil {

    /**
     * 整理章节正文（也用于简介）：按换行、<br>、<p> 分段，去掉每段首尾空白和空段，
     * 每段以两个全角空格缩进，段落之间用 "\n" 分隔。
     */
    public static String formatChapterContent(String content) {
        if (content == null) {
            return "";
        }
        String[] paragraphs = content.split("(?i)\r\n|\r|\n|<br\\s*/?>|</?p>");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphs) {
            paragraph = paragraph.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
            if (paragraph.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append("\n");
            }
            builder.append("\u3000\u3000").append(paragraph);
        }
        return builder.toString();
    }

    // Shell: written by listen work.
    public static String formatReadChapterContent(String content) {
        return null;
    }

    // Shell: written by listen work.
    public static List<SpeechSynthesizeBag> splitBagChapterContent(String content) {
        return null;
    }
}
