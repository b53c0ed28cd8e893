/*
 * Checks that every static int field in the hand-written id and string constant classes holds the
 * same number as the generated R field of the same name. assertSameNumbers walks one constants
 * class by reflection and looks each name up in the given R class; the test runs it for three
 * pairs.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import com.linecorp.clovaauto.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** findViewById(ViewIds.x) and getString(StringResources.x) work only while aapt keeps the pinned numbers. */
public class PinnedResourceIdsTest {

    private static void assertSameNumbers(Class<?> constants, Class<?> rType) throws Exception {
        for (Field f : constants.getDeclaredFields()) {
            // Instance fields and non-int constants are skipped; a name missing from R makes
            // getField throw NoSuchFieldException, which fails the test.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            assertEquals(f.getName(), f.getInt(null), rType.getField(f.getName()).getInt(null));
        }
    }

    @Test
    public void idsAndStringsKeepTheirNumbers() throws Exception {
        assertSameNumbers(ViewIds.class, R.id.class);
        assertSameNumbers(app.ixmezo.ViewIds.class, R.id.class);
        assertSameNumbers(app.ixmezo.StringResources.class, R.string.class);
    }
}
