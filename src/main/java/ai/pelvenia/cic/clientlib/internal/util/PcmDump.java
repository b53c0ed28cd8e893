package ai.pelvenia.cic.clientlib.internal.util;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects 16-bit PCM buffers (a debugging aid) and writes them to a raw .pcm file on dump().
 */
public class PcmDump {
    @NonNull private final String name;
    @NonNull private final List<short[]> buffers = new ArrayList<>();

    private PcmDump(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public static PcmDump newInstance(@NonNull String name) {
        return new PcmDump(name);
    }

    public synchronized void add(@NonNull short[] buffer) {
        buffers.add(buffer.clone());
    }

    /**
     * Writes the collected samples little-endian to {tmpdir}/{name}_{time}.pcm and clears them.
     */
    public synchronized void dump() {
        File file = new File(System.getProperty("java.io.tmpdir"), name + "_" + System.currentTimeMillis() + ".pcm");
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            for (short[] buffer : buffers) {
                for (short sample : buffer) {
                    out.write(sample & 0xff);
                    out.write((sample >> 8) & 0xff);
                }
            }
        } catch (IOException e) {
            // a failed dump loses only the debug copy
        }
        buffers.clear();
    }
}
