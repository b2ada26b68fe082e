/*
 * Locates the secondary dex files that multidex extracted beside the app's data directory, lists
 * every class entry in them, and reports which of those classes the app's class loader has already
 * loaded. getSecondaryDexPaths builds the file list from the dex count stored in the multidex
 * preferences, getDexEntryNames opens each secondary file and collects its entry names, and
 * getLoadedClassNames filters those names through ClassLoader.findLoadedClass, called by
 * reflection.
 */
package net.dravator.mainclient.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class MultiDexHelper
{
    private static final String DEX_FILE_PREFIX = ".classes";
    private static final String PREFS_NAME = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";
    private static final String SECONDARY_DEX_DIR = "code_cache" + File.separator + "secondary-dexes";
    private static final String ZIP_SUFFIX = ".zip";

    private SharedPreferences getMultiDexPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, 4);
    }

    /**
     * Returns null when there are no secondary dexes. The first path is the APK itself and is
     * removed, so only the extracted .zip files are scanned.
     */
    public List<String> getDexEntryNames(Context context) throws PackageManager.NameNotFoundException, IOException {
        List<String> paths = getSecondaryDexPaths(context);
        if(paths.size() <= 1)
            return null;
        paths.remove(0);
        List<String> dexEntries = new ArrayList<>();
        for (String path : paths) {
            DexFile file = null;
            try {
                if (path.endsWith(ZIP_SUFFIX)) {
                    // Zip archives are opened with DexFile.loadDex, which needs an output path,
                    // here the archive path plus ".tmp"; any other path is opened directly as a
                    // dex file.
                    file = DexFile.loadDex(path, path + ".tmp", 0);
                } else {
                    file = new DexFile(path);
                }
                Enumeration<String> entries = file.entries();
                while (entries.hasMoreElements()) {
                    dexEntries.add(entries.nextElement());
                }
            } catch (IOException e) {
                // The new exception names the failing path; the finally block still closes
                // whichever file was opened.
                throw new IOException("Error at loading dex file '" + path + "'");
            } finally {
                if (file != null) {
                    file.close();
                }
            }
        }
        return dexEntries;
    }

    /**
     * 获取已加载的class
     */
    public List<String> getLoadedClassNames(Context context){
        // Returns null when there are no secondary classes or when any step fails, including the
        // reflective lookup.
        try {
            List<String> dexClasses = getDexEntryNames(context);
            if ( dexClasses == null || dexClasses.isEmpty()) {
                return null;
            }
            ArrayList<String> loadedClasses = new ArrayList<>();
            Method findLoadedClass = ClassLoader.class
                    .getDeclaredMethod("findLoadedClass", String.class);
            // findLoadedClass is protected on ClassLoader, so reflection with setAccessible is
            // needed to call it on the app's loader.
            findLoadedClass.setAccessible(true);
            ClassLoader classLoader = context.getClassLoader();
            for (String dexClass : dexClasses) {
                Object loadClass = findLoadedClass.invoke(classLoader, dexClass);
                // findLoadedClass only checks for an already loaded class and does not load one,
                // so the check does not load any new classes.
                if (loadClass != null) {
                    //代表加载了
                    loadedClasses.add(
                            dexClass.replaceAll("\\.", "/")
                                    .replaceAll("$", ".class"));
                }
            }
            return loadedClasses;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: for an APK named base.apk and a stored count of 3, this returns the APK path
     * followed by code_cache/secondary-dexes/base.apk.classes2.zip and base.apk.classes3.zip. A
     * count of 1, the default, returns only the APK path.
     */
    public List<String> getSecondaryDexPaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        File dexDir = new File(applicationInfo.dataDir, SECONDARY_DEX_DIR);
        List<String> paths = new ArrayList<>();
        paths.add(applicationInfo.sourceDir); //add the default apk path

        //the prefix of extracted file, ie: test.classes
        String extractedFilePrefix = sourceApk.getName() + DEX_FILE_PREFIX;
        //the total dex numbers
        int totalDexNumber = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);

        //add the dex files path
        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            //for each dex file, ie: test.classes2.zip, test.classes3.zip...
            String fileName = extractedFilePrefix + secondaryNumber + ZIP_SUFFIX;
            File extractedFile = new File(dexDir, fileName);
            if (extractedFile.isFile()) {
                paths.add(extractedFile.getAbsolutePath());
            } else {
                // Every numbered file up to the stored count must exist; one missing file fails
                // the whole lookup.
                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
            }
        }
        return paths;
    }

}
