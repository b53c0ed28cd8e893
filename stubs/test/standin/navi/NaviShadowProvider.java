// Stand-in for the native navigation engine: clears the engine's state between tests (Robolectric resets only ShadowProviders, not @Resetter methods of configured shadows).
package standin.navi;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/** Registered in META-INF/services; provides no shadows of its own. */
public class NaviShadowProvider implements ShadowProvider {

    /** Resets the engine classes of the sandbox the test ran in. */
    @Override
    public void reset(ClassTracker classTracker) {
        try {
            ClassLoader sandbox = classTracker instanceof ClassLoader ? (ClassLoader) classTracker : getClass().getClassLoader();
            sandbox.loadClass(ShadowApplicationController.class.getName()).getMethod("reset").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
