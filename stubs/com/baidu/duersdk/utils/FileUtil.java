// Stand-in for the Baidu DuerOS SDK (not served by any registry; some of its files are in the tree): file helper.
package com.baidu.duersdk.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {
    public static String getFileOutputString(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
