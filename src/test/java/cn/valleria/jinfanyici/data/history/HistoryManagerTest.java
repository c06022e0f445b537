/*
 * Checks the word history kept by HistoryManager: its newest-first order, its limit of 80 entries,
 * and that a new manager reads back what an earlier one saved. It also checks that a list saved
 * under another class name is read as words and written back in the new form.
 */
package cn.valleria.jinfanyici.data.history;

import static org.junit.Assert.assertEquals;

import com.jakewharton.disklrucache.DiskLruCache;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.legacy.LegacyIdiom;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HistoryManagerTest extends AppTestCase {

    @Test
    public void historyKeepsTheNewestEightyAndSurvivesARestart() {
        HistoryManager history = new HistoryManager(app());
        // Adding ids 0 to 84 leaves 84 down to 5, since only 80 are kept. Adding 50 again moves it
        // to the front instead of adding a copy, so the list is 50, then 84 to 51, then 49 to 5.
        for (int i = 0; i < 85; i++) {
            history.addHistory(new Jinfan(i, "词" + i, "", "", ""));
        }
        history.addHistory(new Jinfan(50, "词50", "", "", ""));
        assertEquals(80, history.getHistory().size());
        assertEquals(50, history.getHistory().get(0).getJfId());
        assertEquals(84, history.getHistory().get(1).getJfId());
        assertEquals(5, history.getHistory().get(79).getJfId());

        // A fresh manager on the same app reads the saved list from storage.
        HistoryManager restarted = new HistoryManager(app());
        assertEquals(history.getHistory(), restarted.getHistory());
    }

    /** The bytes an older version wrote: the same fields under the old class name. */
    private static byte[] legacyBytes(List<LegacyIdiom> items) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(items);
        out.close();
        // ISO-8859-1 maps each byte to one char and back, so the bytes survive the string replace.
        String data = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        // The zero char followed by one length char below matches that two-byte length only while
        // a name is shorter than 256 characters.
        String newName = LegacyIdiom.class.getName();
        String oldName = "cn.valleria.jinfanyici.model.entity.Idiom";
        // A class name is written as a two-byte length and the name.
        data = data.replace((char) 0 + "" + (char) newName.length() + newName, (char) 0 + "" + (char) oldName.length() + oldName);
        return data.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Test
    public void anOldHistoryListIsReadAsWordsAndSavedBack() throws IOException {
        List<LegacyIdiom> old = new ArrayList<>();
        old.add(new LegacyIdiom(2, "安静", "ān jìng", "Anjing", "近义词：宁静"));
        old.add(new LegacyIdiom(1, "爱护", "ài hù", "Aihu", "近义词：爱惜"));
        // Writes the old bytes into the cache directory under the key history-items, with app
        // version 0 and one value per entry, where the manager below then finds them.
        DiskLruCache cache = DiskLruCache.open(app().getCacheDir(), 0, 1, 2 * 1024 * 1024);
        DiskLruCache.Editor editor = cache.edit("history-items");
        OutputStream out = editor.newOutputStream(0);
        out.write(legacyBytes(old));
        out.close();
        editor.commit();
        cache.close();

        List<Jinfan> history = new HistoryManager(app()).getHistory();
        assertEquals(2, history.size());
        assertEquals(2, history.get(0).getJfId());
        assertEquals("爱护", history.get(1).getTitle());
        assertEquals("近义词：爱惜", history.get(1).getSummary());
        // A second manager gets Jinfan objects, so the converted list was saved back.
        assertEquals(Jinfan.class, new HistoryManager(app()).getHistory().get(0).getClass());
    }
}
