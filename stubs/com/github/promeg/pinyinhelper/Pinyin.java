package com.github.promeg.pinyinhelper;

/**
 * Stand-in for TinyPinyin 2.x's Pinyin entry point: only its set-up part, which the app calls once
 * with its dictionary. Nothing here converts text, so nothing is kept.
 */
public final class Pinyin {

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
    }

    /** Set-up for {@link #init(Config)}: the user dictionaries. */
    public static final class Config {

        private Config() {
        }

        public Config with(PinyinDict dict) {
            return this;
        }
    }
}
