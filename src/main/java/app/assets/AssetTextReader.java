/*
 * Reads a whole asset file as UTF-8 text into one string: it opens the file through the given
 * AssetManager and drains it line by line with a BufferedReader.
 */
package app.assets;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {
    public static String readAssetText(AssetManager assetManager, String filename) throws IOException {
        StringBuilder sb = new StringBuilder();
        InputStream stream = assetManager.open(filename);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        // Lines are concatenated without separators
        while (true) {
            // readLine drops line terminators and returns null at end of stream, so "a\nb\n"
            // yields "ab".
            String line = reader.readLine();
            if (line == null) {
                break;
            }
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
