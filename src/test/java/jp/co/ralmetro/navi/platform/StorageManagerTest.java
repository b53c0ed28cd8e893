/*
 * A Robolectric test that StorageManager.checkStorage unpacks the map data into files/maps/JP on
 * its first call and skips the unpack on a later call for the same asset.
 */
package jp.co.ralmetro.navi.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The map data asset is unpacked once per asset version (its md5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageManagerTest {

    @Test
    public void unchangedAssetIsNotUnpackedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        File area = new File(app.getFilesDir(), "maps/JP");

        assertTrue(StorageManager.getInstance().checkStorage(app));
        assertTrue(area.isDirectory());

        // With the directory gone, a second successful check that does not recreate it shows the
        // unpack was skipped.
        assertTrue(area.delete());
        assertTrue(StorageManager.getInstance().checkStorage(app));
        assertFalse(area.exists());
    }
}
