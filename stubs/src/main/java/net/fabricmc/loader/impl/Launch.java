// Stand-in for Fabric Loader's launcher, applying the mixins with the real Mixin library.
package net.fabricmc.loader.impl;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;
import net.fabricmc.loader.api.FabricLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launch {
    static final ClassLoader PARENT = Launch.class.getClassLoader();
    static final Pattern PARENT_FIRST = Pattern.compile("(java|javax|jdk|sun|org\\.(spongepowered|objectweb)|com\\.google|net\\.fabricmc\\.(api|loader))\\.");
    static IMixinTransformer transformer;
    static final ClassLoader gameLoader = new ClassLoader(PARENT) {
        // Child-first: defines every class itself but those of Java, Mixin, ASM, Gson and the loader.
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (PARENT_FIRST.matcher(name).lookingAt()) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                // Only Mixin transforms the bytes here; Fabric's launcher also applies access
                // wideners and its other class transformers.
                byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    /** Takes `--gameDir DIR` (default: the working directory). */
    public static void main(String[] args) throws Exception {
        // Reads --gameDir only as the first argument, where Fabric's launcher finds it anywhere in
        // the arguments.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "").toAbsolutePath();
        Files.createDirectories(gameDir);
        MixinBootstrap.init();
        // Mods are found only through fabric.mod.json files on the class path; Fabric also loads
        // mod jars from the mods folder.
        new FabricLoader(gameDir, gameLoader).mixinConfigs.forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = ((Service) MixinService.getService()).transformer();
        Thread.currentThread().setContextClassLoader(gameLoader);
        gameLoader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    static byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    /** The Mixin service and global property service. */
    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> properties = new HashMap<>();
        record Key(String name) implements IPropertyKey { }

        IMixinTransformer transformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        public String getName() { return "GreenWood stand-in"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }
        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, gameLoader); }
        public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, PARENT); }
        public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

        public ClassNode getClassNode(String name, boolean transform, int readerFlags) throws ClassNotFoundException {
            ClassNode node = new ClassNode();
            new ClassReader(readClass(name)).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        public <T> T getProperty(IPropertyKey key, T fallback) { return (T) properties.getOrDefault(key, fallback); }
        public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(properties.get(key), fallback); }
    }
}
