package com.github.promeg.pinyinhelper;

import java.util.Set;

/**
 * Stand-in for TinyPinyin 2.x's PinyinDict: a user dictionary of words and their pinyin, one
 * pinyin per character of the word.
 */
public interface PinyinDict {

    /** The words this dictionary knows. */
    Set<String> words();

    /** The pinyin of {@code word}, one entry per character, or null if the word is unknown. */
    String[] toPinyin(String word);
}
