/*
 * Under Robolectric, replaces ARouter's ClassUtils lookup with a class-path scan. For a package
 * name, it returns the fully qualified names of the class files found directly in every folder of
 * that package on the test class path.
 */
package com.ys.peaswalk;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's stand-in for ARouter's dex scan. On a device ARouter finds its route and service
 * classes by reading the APK's dex files; under Robolectric there are none, so this lists the
 * classes of the package from the class path's folders instead.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {

  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName)
      throws IOException, URISyntaxException {
    Set<String> classNames = new HashSet<>();
    Enumeration<URL> folders =
        ShadowARouterClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
    while (folders.hasMoreElements()) {
      URL folder = folders.nextElement();
      // Only file URLs are read, so a package inside a jar contributes nothing; listFiles is not
      // recursive, so sub-packages are left out.
      File[] files = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).listFiles() : null;
      for (File file : files == null ? new File[0] : files) {
        String name = file.getName();
        if (name.endsWith(".class")) {
          // Strips the suffix, so Foo.class in package a.b gives a.b.Foo; nested classes keep
          // their $ names, and the set merges a name found in several folders.
          classNames.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
        }
      }
    }
    return classNames;
  }
}
