/*
 * Reads serialized objects like ObjectInputStream but swaps the descriptor of the old Idiom entity
 * for LegacyIdiom's, so such data deserializes into LegacyIdiom.
 */
package cn.valleria.jinfanyici.model.legacy;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 成语对象读取，将旧版成语类映射到{@link LegacyIdiom}
 */
@SuppressWarnings("SpellCheckingInspection")
public class IdiomInputStream extends ObjectInputStream {
    public IdiomInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass osc = super.readClassDescriptor();
        // Needs an exact name match; other classes pass through unchanged. The stored fields are
        // then read by LegacyIdiom's field layout.
        if (osc.getName().equals("cn.valleria.jinfanyici.model.entity.Idiom")) {
            return ObjectStreamClass.lookup(LegacyIdiom.class);
        }
        return osc;
    }
}
