// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

public class FabricLoader {
    private static FabricLoader instance;
    public final List<String> mixinConfigs = new ArrayList<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    // With the stand-in mods, less the one the system property standin.without names.
    private final Set<String> mods = new HashSet<>(Set.of("cloth-config", "modmenu"));
    private final Path gameDir;
    private final ClassLoader classLoader;

    record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixins) { }

    public FabricLoader(Path gameDir, ClassLoader classLoader) throws IOException {
        this.gameDir = gameDir;
        this.classLoader = classLoader;
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                // Requires id, entrypoints and mixins in every fabric.mod.json, with each list
                // holding plain strings; Fabric treats entrypoints and mixins as optional and also
                // accepts objects in them.
                Mod mod = new Gson().fromJson(reader, Mod.class);
                mods.add(mod.id);
                mod.entrypoints.forEach((key, names) -> entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).addAll(names));
                mixinConfigs.addAll(mod.mixins);
            }
        }
        mods.remove(System.getProperty("standin.without"));
        instance = this;
    }

    public static FabricLoader getInstance() { return instance; }
    public Path getConfigDir() { return gameDir.resolve("config"); }
    public boolean isModLoaded(String id) { return mods.contains(id); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(name -> {
            try {
                return type.cast(Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).toList();
    }
}
