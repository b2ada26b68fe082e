/*
 * Measures a file or a whole directory tree in bytes and reports the total either as a rounded
 * number in a chosen unit or as a string with an automatic unit suffix. Both public methods pick
 * the directory or the file path, and any exception leaves the total at 0. Measuring a path that
 * does not exist creates an empty file there.
 */
package net.dravator.mainclient.mvp.tools.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小工具类。获取文件的大小，并且提供转换。
 */
public class FileSizeUtils {

    public static final int UNIT_BYTE = 1;
    public static final int UNIT_KB =2;
    public static final int UNIT_MB =3;
    public static final int UNIT_GB =4;

    /**
     * 将字节数转换为指定单位的大小
     *
     * @param size
     * @param unit
     * @return
     */
    private static double convertToUnit(long size,int unit){
        double sizeVal = 0;
        // Locale.US keeps "." as the decimal separator, which Double.valueOf needs to parse the
        // formatted text.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        switch (unit){
            case UNIT_BYTE:
                sizeVal = size;
                sizeVal = Double.valueOf(df.format(sizeVal));

                break;
            case UNIT_KB:
                // Rounds through text to two decimals, e.g. 1536 bytes in KB gives 1.5, formatted
                // "1.50", parsed back to 1.5.
                sizeVal = (double) size / 1024;
                sizeVal = Double.valueOf(df.format(sizeVal));
                break;
            case UNIT_MB:
                sizeVal = (double) size / 1048576;
                sizeVal = Double.valueOf(df.format(sizeVal));
                break;
            case UNIT_GB:
                sizeVal = (double) size / 1073741824;
                sizeVal = Double.valueOf(df.format(sizeVal));
                break;
        }
        // An unknown unit matches no case and returns 0.
        return sizeVal;
    }

    /**
     * 根据长度格式化显示文件大小
     * @param size
     * @return
     */
    private static String formatBytes(long size) {
        // "#.00" always prints two decimals, and this format uses the default locale's separator,
        // e.g. 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 根据文件路径获取文件的大小，并且显示不同的字符语句。会自动切换为GB MB KB 和 B。
     * @param path
     */
    public static String getFormattedSize(String path) {
        File fileCache=new File(path);
        long size = 0;
        try {
            if (fileCache.isDirectory()) {
                size = getDirectorySize(fileCache);
            } else {
                size = getFileSize(fileCache);
            }
        } catch (Exception e) {
            // On any exception the assignment is skipped, so size stays 0 and formats as "0B".
            e.printStackTrace();
        }
        return formatBytes(size);
    }

    /**
     * 根据文件路径获取文件的大小。可以控制以哪一级为单位。
     * @param path 路径。
     * @param unit 单位。可以为{@link #UNIT_BYTE}{@link #UNIT_KB}{@link #UNIT_MB}{@link #UNIT_GB}
     * @return
     */
    public static double getSizeInUnit(String path, int unit){
        File fileCache=new File(path);
        long size = 0;
        try {
            if (fileCache.isDirectory()) {
                size = getDirectorySize(fileCache);
            } else {
                size = getFileSize(fileCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertToUnit(size,unit);
    }

    /**
     * 获取文件大小，文件不存在时创建该文件
     * @param f
     * @return
     */
    private static long getFileSize(File f){
        long fileSize=0;
        try {
            FileInputStream fs=null;

            // A missing file is created empty as a side effect, and 0 is returned.
            if(f.exists()){
                fs= new FileInputStream(f);
                // The file length is taken from the file itself.
                fileSize=f.length();
                fs.close();
            }else{
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileSize;
    }

    private static long getDirectorySize(File dir) throws Exception {
        long dirSize=0;
        File[] files=dir.listFiles();
        // listFiles returns null for an unreadable directory; the resulting exception reaches the
        // caller's catch.
        for(int i=0;i<files.length;i++){
            if(files[i].isDirectory()){
                // Recurses into subdirectories and sums every regular file beneath them.
                dirSize+=getDirectorySize(files[i]);
            }else{
                dirSize+=getFileSize(files[i]);
            }

        }
        return dirSize;
    }
}
