// Stand-in for the device's part of dalvik.system.DexFile, which lists no classes on the JVM:
// Sugar ORM finds its record classes through entries(), so this lists the app's compiled classes.
package stubs;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String APP = "com/dradalin/mehndidesign";

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        // The class loader and its parent both name the same folders.
        Set<String> names = new TreeSet<>();
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(APP))) {
            Path root = Paths.get(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                files.map(f -> APP + "/" + root.relativize(f))
                        .filter(name -> name.endsWith(".class"))
                        .forEach(name -> names.add(name.replace('/', '.').replace(".class", "")));
            }
        }
        return Collections.enumeration(names);
    }
}
