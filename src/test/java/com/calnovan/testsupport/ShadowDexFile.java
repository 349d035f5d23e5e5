package com.calnovan.testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Lets ARouter's own start-up scan work on the JVM. {@code LogisticsCenter.init} (via
 * {@code ClassUtils.getFileNameByPackageName}) opens the APK's dex files with {@code new DexFile(sourceDir)} and
 * keeps the entries under {@code com.alibaba.android.arouter.routes}. Under Robolectric the natives are no-ops,
 * {@code entries()} throws an NPE (swallowed by ARouter) and no route is found. This shadow answers
 * {@code entries()} with the generated route classes on the test class path (directories and jars), so
 * {@code ARouter.init(app)} loads every Root/Providers/Interceptors class exactly as on a device.
 * Register with {@code @Config(shadows = ShadowDexFile.class)} or {@code shadows=} in robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String ROUTES_DIR = "com/alibaba/android/arouter/routes";

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(routeClassNames());
    }

    public static Set<String> routeClassNames() {
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources(ROUTES_DIR);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        add(names, ROUTES_DIR + "/" + f.getName());
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.startsWith(ROUTES_DIR + "/") && n.indexOf('/', ROUTES_DIR.length() + 1) < 0) {
                                add(names, n);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    private static void add(Set<String> names, String path) {
        if (path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
