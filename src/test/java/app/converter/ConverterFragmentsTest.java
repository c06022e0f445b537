/*
 * Robolectric tests that open two converter cells from the discovery tab and type into one input
 * on each page. They check that the paired input follows, that the share text holds both sides,
 * and that the copy and clear buttons work. Typing uses setText, so the pages must convert when
 * the text changes, not when keys are pressed.
 */
package app.converter;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConverterFragmentsTest extends DiscoveryTestCase {

    private String text(int inputId) {
        return ((EditText) page().findViewById(inputId)).getText().toString();
    }

    private void type(int inputId, String text) {
        ((EditText) page().findViewById(inputId)).setText(text);
    }

    /**
     * Reads the first item of the primary clip, which is only there after a copy click, so call
     * this only after clicking a copy button.
     */
    private String clipboard() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void simplifiedAndTraditionalConvertEachOther() {
        openCell(R.id.cell_simplified_traditional);
        assertEquals(SimplifiedTraditionalFragment.class, topFragment().getClass());
        type(R.id.simplified_input, "简体中文");
        assertEquals("簡體中文", text(R.id.traditional_input));
        type(R.id.traditional_input, "學習漢語");
        assertEquals("学习汉语", text(R.id.simplified_input));
        // shared() taps the share menu, so the text it returns is built from the current contents
        // of both inputs, with the simplified side first.
        assertEquals("简体：学习汉语\n\n繁体：學習漢語", shared());

        click(R.id.button_copy_traditional);
        assertEquals("學習漢語", clipboard());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Clicking one clear button leaves both fields empty, not only the one it belongs to.
        click(R.id.button_clear_simplified);
        assertEquals("", text(R.id.simplified_input));
        assertEquals("", text(R.id.traditional_input));
    }

    @Test
    public void martianTextConvertsBothWays() {
        openCell(R.id.cell_mars_language);
        assertEquals(MartianTextFragment.class, topFragment().getClass());
        type(R.id.simplified_input, "我爱你们，好朋友！");
        assertEquals("莪噯伱們，恏萠伖！", text(R.id.martian_input));
        type(R.id.martian_input, "伱昰莪菂萠伖");
        assertEquals("你是我的朋友", text(R.id.simplified_input));
        assertEquals("简体中文：你是我的朋友\n\n火星文：伱昰莪菂萠伖", shared());

        click(R.id.button_copy_simplified);
        assertEquals("你是我的朋友", clipboard());
        click(R.id.button_clear_martian);
        assertEquals("", text(R.id.martian_input));
        assertEquals("", text(R.id.simplified_input));
    }
}
