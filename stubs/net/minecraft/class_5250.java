// Stand-in for Minecraft 1.20.2's MutableText (class_5250): a literal string, or a key translated through the
// assets/*/lang/en_us.json files on the class path (falling back to the key).
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class class_5250 implements class_2561 {
    private static Map<String, String> translations;

    private final String string;
    private final boolean translatable;

    class_5250(String string, boolean translatable) {
        this.string = string;
        this.translatable = translatable;
    }

    @Override
    public String method_10851() {
        // A key is looked up only in the en_us.json files found on the class path, with later
        // files overriding earlier keys, unlike the game, which uses the selected language.
        return translatable ? translations().getOrDefault(string, string) : string;
    }

    @Override
    public String toString() {
        return method_10851();
    }

    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            try {
                for (URL lang : langFiles()) {
                    try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                        translations.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return translations;
    }

    // Every assets/<namespace>/lang/en_us.json under the class path's "assets" folders, in folders and in jars
    private static List<URL> langFiles() throws IOException {
        List<URL> files = new ArrayList<>();
        for (URL assets : Collections.list(class_5250.class.getClassLoader().getResources("assets"))) {
            if (assets.getProtocol().equals("file")) {
                File[] namespaces = new File(assets.getPath()).listFiles();
                for (File namespace : namespaces == null ? new File[0] : namespaces) {
                    File lang = new File(namespace, "lang/en_us.json");
                    if (lang.isFile()) {
                        files.add(lang.toURI().toURL());
                    }
                }
            } else if (assets.getProtocol().equals("jar")) {
                JarFile jar = ((JarURLConnection) assets.openConnection()).getJarFile();
                for (String name : Collections.list(jar.entries()).stream().map(e -> e.getName()).toList()) {
                    if (name.matches("assets/[^/]+/lang/en_us\\.json")) {
                        files.add(new URL("jar:" + assets.getPath().replaceFirst("!/.*", "!/") + name));
                    }
                }
            }
        }
        return files;
    }
}
