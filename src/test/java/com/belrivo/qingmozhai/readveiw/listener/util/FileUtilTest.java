/*
 * Checks how FileUtil turns chapter text into SpeechSynthesizeBag items. Paragraphs become
 * separate bags, and a long paragraph is cut at MAX_SPEAK_LENGTH, preferably at a sentence end.
 * texts() also asserts that the utterance ids run "0", "1", … in list order.
 */
package com.belrivo.qingmozhai.readveiw.listener.util;

import com.baidu.tts.client.SpeechSynthesizeBag;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class FileUtilTest {

    /**
     * Checks that each bag's utterance id equals its index as a string, then collects the texts in
     * order.
     */
    private static List<String> texts(List<SpeechSynthesizeBag> bags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bags.size(); i++) {
            assertEquals(String.valueOf(i), bags.get(i).getUtteranceId());
            texts.add(bags.get(i).getText());
        }
        return texts;
    }

    @Test
    public void chapterTextIsSpokenParagraphByParagraphWithinTheEngineLimit() {
        String sentence = "风起于青萍之末。";
        // 80 copies of an 8-character sentence make 640 characters, which the expected list below
        // splits into two bags.
        String longParagraph = String.join("", Collections.nCopies(80, sentence));
        // Leading spaces, a CRLF blank line and <br/> each end up as a paragraph break after
        // formatting.
        String content = FileUtil.formatReadChapterContent("  第一段。\r\n\r\n第二段<br/>" + longParagraph);

        List<String> texts = texts(FileUtil.splitBagChapterContent("第一章 断剑。" + content));

        // The cut keeps as many whole 8-character sentences as fit in MAX_SPEAK_LENGTH; the rest
        // of the paragraph forms the next bag.
        String cut = String.join("", Collections.nCopies(FileUtil.MAX_SPEAK_LENGTH / sentence.length(), sentence));
        assertEquals(Arrays.asList("第一章 断剑。", "第一段。", "第二段", cut, longParagraph.substring(cut.length())), texts);
    }

    @Test
    public void paragraphWithoutSentenceEndIsCutAtTheLimit() {
        // With no sentence end, the cut falls at exactly MAX_SPEAK_LENGTH and leaves the last 20
        // characters for a second bag.
        String paragraph = String.join("", Collections.nCopies(FileUtil.MAX_SPEAK_LENGTH + 20, "字"));
        List<String> texts = texts(FileUtil.splitBagChapterContent(paragraph));
        assertEquals(Arrays.asList(paragraph.substring(0, FileUtil.MAX_SPEAK_LENGTH), paragraph.substring(FileUtil.MAX_SPEAK_LENGTH)), texts);
    }

    @Test
    public void cachedChapterKeepsItsParagraphs() {
        // CacheManager 读回的正文没有换行，段落只靠缩进分开
        String cached = FileUtil.formatChapterContent("甲。\n乙。").replace("\n", "");
        // After the round trip through formatChapterContent and formatReadChapterContent, the two
        // paragraphs come back as two bags.
        assertEquals(Arrays.asList("甲。", "乙。"), texts(FileUtil.splitBagChapterContent(FileUtil.formatReadChapterContent(cached))));
    }
}
