package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TinyPinyin 2.x's Pinyin entry point: only its set-up part. {@link #init(Config)}
 * installs the user dictionaries of a {@link Config}, which Pinyin keeps for the process.
 */
public final class Pinyin {

    private static List<PinyinDict> sDicts = Collections.emptyList();

    private Pinyin() {
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Replaces the kept dictionaries with those of {@code config} (none if config is null). */
    public static void init(Config config) {
        List<PinyinDict> dicts = new ArrayList<>();
        if (config != null) {
            dicts.addAll(config.dicts);
        }
        sDicts = Collections.unmodifiableList(dicts);
    }

    /** Set-up for {@link #init(Config)}: the user dictionaries, in the order they were added. */
    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        /** Adds a dictionary; null is ignored. */
        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
