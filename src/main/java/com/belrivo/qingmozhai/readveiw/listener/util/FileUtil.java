/*
 * Text helpers for chapter content. One cleans raw text into indented paragraphs, one turns that
 * result into newline-separated text for listening, and one cuts that text into numbered pieces
 * the speech engine can take in a single call.
 */
package com.belrivo.qingmozhai.readveiw.listener.util;

import com.baidu.tts.client.SpeechSynthesizeBag;

import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /**
     * 合成引擎一次合成的文本长度上限（字符）
     */
    public static final int MAX_SPEAK_LENGTH = 500;
    private static final String SENTENCE_END = "。！？；…!?;";

    /**
     * 整理章节正文（也用于简介）：按换行、<br>、<p> 分段，去掉每段首尾空白和空段，
     * 每段以两个全角空格缩进，段落之间用 "\n" 分隔。
     */
    public static String formatChapterContent(String content) {
        if (content == null) {
            return "";
        }
        // Example: "  a\n\n<P>b " splits into "  a", "", "" and "b ". After trimming, the empty
        // pieces drop out and the result is two indented paragraphs joined by one newline.
        String[] paragraphs = content.split("(?i)\r\n|\r|\n|<br\\s*/?>|</?p>");
        StringBuilder builder = new StringBuilder();
        for (String paragraph : paragraphs) {
            // Also strips full-width spaces (U+3000), which String.trim would keep.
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

    /**
     * 听书用的章节正文：分段同 formatChapterContent，段首缩进换成换行
     * （缓存读回的正文没有换行，段落只靠缩进分开）
     */
    public static String formatReadChapterContent(String content) {
        return formatChapterContent(content).replace("\u3000\u3000", "\n");
    }

    /**
     * 把正文切成依次朗读的段落：每段一个 SpeechSynthesizeBag，序列号为其下标；
     * 超过 MAX_SPEAK_LENGTH 的段落在上限内最后一个句末标点处断开（没有则在上限处断开），空段略去
     */
    public static List<SpeechSynthesizeBag> splitBagChapterContent(String content) {
        List<SpeechSynthesizeBag> bags = new ArrayList<>();
        if (content == null) {
            return bags;
        }
        for (String paragraph : content.split("\n")) {
            paragraph = paragraph.trim();
            while (!paragraph.isEmpty()) {
                int end = paragraph.length();
                if (end > MAX_SPEAK_LENGTH) {
                    end = MAX_SPEAK_LENGTH;
                    // Searches backwards from the limit for a sentence-ending mark. A
                    // 1200-character paragraph with no such mark yields pieces of 500, 500 and
                    // 200. If the last mark within the first 500 characters is a 。 at the 450th
                    // character, the first piece is 450 long.
                    for (int i = MAX_SPEAK_LENGTH; i > 0; i--) {
                        if (SENTENCE_END.indexOf(paragraph.charAt(i - 1)) >= 0) {
                            end = i;
                            break;
                        }
                    }
                }
                SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
                bag.setText(paragraph.substring(0, end));
                // Ids count up across all paragraphs ("0", "1", ...), because each is the list
                // size before the add. An id is therefore also the bag's index in the returned
                // list.
                bag.setUtteranceId(String.valueOf(bags.size()));
                bags.add(bag);
                paragraph = paragraph.substring(end).trim();
            }
        }
        return bags;
    }
}
