package cn.valleria.jinfanyici.model.legacy;

import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.io.Serializable;

/**
 * A word as older versions stored it in the browsing history (there under the name
 * cn.valleria.jinfanyici.model.entity.Idiom, see {@link IdiomInputStream}).
 */
public class LegacyIdiom implements Serializable {

    /**
     * Must stay 1 to match the stored history entries, or Java deserialization rejects them with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names and types are matched against the stored stream, so they must not change.
     */
    private long idiomId;
    private String title;
    private String pronounce;
    private String pinyin;
    private String summary;

    public LegacyIdiom(long idiomId, String title, String pronounce, String pinyin, String summary) {
        this.idiomId = idiomId;
        this.title = title;
        this.pronounce = pronounce;
        this.pinyin = pinyin;
        this.summary = summary;
    }

    /** The same word in the current history format. */
    public Jinfan asJinfan() {
        return new Jinfan(idiomId, title, pronounce, pinyin, summary);
    }
}
