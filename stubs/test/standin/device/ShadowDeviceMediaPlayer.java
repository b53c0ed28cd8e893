// Device stand-in (Robolectric shadow of MediaPlayer, registered in robolectric.properties): the emulated device
// decodes the app's own sounds. Robolectric's media player plays only sources a test has described; a device
// plays the app's raw resources, so each of those (MediaPlayer.create(context, R.raw.x)) is described here.
package standin.device;

import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Robolectric's media player, except that the app's raw sounds are known: a PCM WAV lasts as long as its data. */
@Implements(MediaPlayer.class)
public class ShadowDeviceMediaPlayer extends ShadowMediaPlayer {
    /** Length given to a raw sound that is not a PCM WAV. */
    private static final int OTHER_SOUND_MILLIS = 1000;

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        DataSource source = DataSource.toDataSource(path);
        Uri uri = Uri.parse(path);
        if (getMediaInfo(source) == null && "android.resource".equals(uri.getScheme())
                && RuntimeEnvironment.getApplication().getPackageName().equals(uri.getAuthority())) {
            addMediaInfo(source, new MediaInfo(millis(Integer.parseInt(uri.getLastPathSegment())), 0));
        }
        super.setDataSource(path);
    }

    /** The WAV header's data size over its byte rate (bytes 28-31 and 40-43, little-endian). */
    private static int millis(int rawId) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(rawId)) {
            byte[] header = new byte[44];
            new DataInputStream(in).readFully(header);
            if (header[0] != 'R' || header[8] != 'W') return OTHER_SOUND_MILLIS;
            long byteRate = le(header, 28);
            return byteRate == 0 ? OTHER_SOUND_MILLIS : (int) (le(header, 40) * 1000 / byteRate);
        } catch (java.io.EOFException e) {
            return OTHER_SOUND_MILLIS;
        }
    }

    private static long le(byte[] b, int at) {
        return (b[at] & 0xffL) | (b[at + 1] & 0xffL) << 8 | (b[at + 2] & 0xffL) << 16 | (b[at + 3] & 0xffL) << 24;
    }
}
