// Stand-in for the app's servers: reads the stand-in server's data files (stubs/data/*.json).
package cz.telrivex.postaonline2.stubserver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data files, read once each and kept. They lie in {@code stubs/data} of the project; the
 * system property {@code stubserver.data} names another folder. Without it the folder is looked
 * up from the working directory (the project directory in tests and in the start command) and
 * its parents.
 */
final class StubData {

    static final String DATA_DIR_PROPERTY = "stubserver.data";

    private final File dir;
    private final Map<String, Object> files = new ConcurrentHashMap<>();

    StubData() {
        this.dir = findDir();
    }

    private static File findDir() {
        String configured = System.getProperty(DATA_DIR_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        File start = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File dir = start; dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/data not found from " + start
                + "; set -D" + DATA_DIR_PROPERTY + "=<folder>");
    }

    File dir() {
        return dir;
    }

    /** The parsed content of {@code <name>.json}. */
    Object file(String name) {
        return files.computeIfAbsent(name, key -> {
            File file = new File(dir, key + ".json");
            try {
                return Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + file, e);
            }
        });
    }

    Map<String, Object> object(String name) {
        return Json.obj(file(name));
    }
}
