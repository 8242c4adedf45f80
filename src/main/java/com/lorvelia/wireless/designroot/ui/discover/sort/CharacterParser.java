/*
 * Eager singleton backed by a static map that is filled once, when the class loads. getSelling
 * looks up each character and appends either its reading or the character itself.
 */
package com.lorvelia.wireless.designroot.ui.discover.sort;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音: 只收了省级行政区名称首字的读音, 其他字符原样保留
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    private static final Map<Character, String> SPELLS = new HashMap<>();

    static {
        String[][] table = {
                {"安", "an"}, {"澳", "ao"}, {"北", "bei"}, {"重", "chong"}, {"福", "fu"}, {"甘", "gan"},
                {"广", "guang"}, {"贵", "gui"}, {"海", "hai"}, {"河", "he"}, {"黑", "hei"}, {"湖", "hu"},
                {"吉", "ji"}, {"江", "jiang"}, {"辽", "liao"}, {"内", "nei"}, {"宁", "ning"}, {"青", "qing"},
                {"山", "shan"}, {"陕", "shan"}, {"上", "shang"}, {"四", "si"}, {"台", "tai"}, {"天", "tian"},
                {"西", "xi"}, {"香", "xiang"}, {"新", "xin"}, {"云", "yun"}, {"浙", "zhe"}
        };
        for (String[] row : table) {
            // Only the first character of each key is stored; 山 and 陕 both map to "shan".
            SPELLS.put(row[0].charAt(0), row[1]);
        }
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Trace: "河北" gives "he" + "bei" = "hebei", while "湖南" gives "hu南" because 南 is not in the
     * table. An empty string gives "", and a null one throws.
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            String spell = SPELLS.get(c);
            buffer.append(spell != null ? spell : String.valueOf(c));
        }
        return buffer.toString();
    }
}
