package app.converter;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts between common simplified characters and their 火星文 (martian) forms, character by
 * character; characters outside the table are kept as they are.
 */
public final class CharConverter {

    /** Simplified character followed by its martian form, pair by pair. */
    private static final String PAIRS =
            "我莪" + "你伱" + "他彵" + "的菂" + "是昰" + "了孒" + "不芣" + "在茬" + "有洧" + "人亾"
            + "这這" + "个個" + "们們" + "来婡" + "去呿" + "说説" + "么庅" + "好恏" + "爱噯" + "心伈"
            + "想惗" + "没莈" + "就僦" + "也吔" + "和啝" + "都嘟" + "要婹" + "会浍" + "可岢" + "很佷"
            + "还還" + "吗嗎" + "呢迡" + "对對" + "时溡" + "天兲" + "年秊" + "大夶" + "小尛" + "多哆"
            + "少尐" + "上仩" + "下丅" + "中狆" + "开閞" + "见哯" + "到菿" + "过過" + "知倁" + "道噵"
            + "生泩" + "日ㄖ" + "月仴" + "星暒" + "风颩" + "花埖" + "美羙" + "快赽" + "乐浱" + "朋萠"
            + "友伖" + "家傢" + "水氵" + "欢歡" + "用鼡" + "学學" + "得嘚" + "子孓";

    /**
     * Both tables are filled once in the static block and only read afterwards.
     */
    private static final Map<Character, Character> TO_MARTIAN = new HashMap<>();
    private static final Map<Character, Character> TO_SIMPLIFIED = new HashMap<>();

    static {
        // Steps two chars at a time. The test i + 1 < length drops a trailing char with no
        // partner, so a table of odd length ignores its last char.
        for (int i = 0; i + 1 < PAIRS.length(); i += 2) {
            char simplified = PAIRS.charAt(i);
            char martian = PAIRS.charAt(i + 1);
            TO_MARTIAN.put(simplified, martian);
            // If a martian char appears in two pairs, the later pair's simplified char wins here.
            TO_SIMPLIFIED.put(martian, simplified);
        }
    }

    private CharConverter() {
    }

    /** Simplified text to martian text. */
    public static String translateChars(String text) {
        return map(text, TO_MARTIAN);
    }

    /** Martian text back to simplified text. */
    public static String substitute(String text) {
        return map(text, TO_SIMPLIFIED);
    }

    /**
     * Works on UTF-16 units, so the output length always equals the input length. A null text
     * throws.
     */
    private static String map(String text, Map<Character, Character> table) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            Character c = table.get(text.charAt(i));
            sb.append(c != null ? c.charValue() : text.charAt(i));
        }
        return sb.toString();
    }
}
