/*
 * Static helpers for files on Android storage: checking whether external storage is mounted and
 * how much space it has, building paths and creating directories, reading names, suffixes and
 * sizes, renaming, deleting and copying files, and making time-stamped random file names. No
 * fields are kept, so the methods share no state and can be called in any order. Most of them
 * report an empty path or a missing file as false, zero or an empty string instead of throwing.
 */
package net.dravator.mainclient.util.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import net.dravator.mainclient.util.datetime.SimpleDate;
import net.dravator.mainclient.widget.ToastView;

public class FileRwUtil {

	public static int getFreeSpaceOnSd(){
		String status = Environment.getExternalStorageState();
		// Only MEDIA_UNMOUNTED returns 0 here; every other state goes on to query StatFs.
		if (status.equals(Environment.MEDIA_UNMOUNTED)) {  
			return 0;  
		} 
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath()); 
		// The result is available bytes (blocks × block size, capped at the int maximum), despite the MB in the name.
		long sdFreeBytes = (long) stat.getAvailableBlocks() * stat.getBlockSize();
		int sdFreeMB = (int) Math.min(sdFreeBytes, Integer.MAX_VALUE);    
		return sdFreeMB;
	}
	
	/**
	 * 创建文件
	 * @param filePaht
	 * filePaht 文件名非绝对路径
	 * cacheDir 必须为绝对路径
	 */
	public static File createFile(String filePaht, String cacheDir){
		// mkdir creates just the last directory level, so the parent of cacheDir must already
		// exist. The file itself is not created; only the File object is returned.
		File dirFile = new File(cacheDir);
		if(!dirFile.exists()){
			dirFile.mkdir();
		}
		// This is plain concatenation with no separator added, so cacheDir must end with one:
		// "/data/cache/" + "a.jpg" gives "/data/cache/a.jpg".
		String sdFilePath = cacheDir + filePaht;
		File sdFilePathfile = new File(sdFilePath);

		return sdFilePathfile;
	}

	/**
	 * 判断要加载的文件是否存在
	 */
	public static boolean hasFile(String cacheDir){
		boolean bRet = false;
		if(!TextUtils.isEmpty(cacheDir)){
			File dirFile = new File(cacheDir);
			int size = (int)dirFile.length();
			// This is true only for a path that exists and has a length above zero, so an empty
			// file gives false.
			bRet = (dirFile.exists() && (dirFile.length() > 0)) ?  true : false;
		}
		return bRet;
	}

	/**
	 * Summary:获取文件的名字
	 */
	public static String getFileName(String path){
		// With no separator, lastIndexOf gives -1 and the +1 makes it 0, so the whole path comes
		// back; "dir/sub/a.jpg" gives "a.jpg".
		return TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf(File.separator) + 1);
	}

	/**
	 * Summary:获取文件后缀名
	 */
	public static String getFileSuffix(String path){
		// The result keeps the dot, and only the last dot counts: "a.tar.gz" gives ".gz".
		return TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf("."));
	}

	/**
	 * Summary:获取文件的路径
	 */
	public static String getFileDir(String path){
		// The trailing separator is dropped: "dir/sub/a.jpg" gives "dir/sub".
		return path == null ? null : path.substring(0, path.lastIndexOf( File.separator ));
	}

	/**
	 * 文件重命名
	 * @param path old
	 * @param dst new
	 */
	public static boolean fileRename(String path, String dst){

		boolean bRet = false;
		if((path != null) && (dst != null)){

			File file = new File(path);
			File newpath = new File(dst);
			// The result is whatever File.renameTo reports; it is false when either path is null.
			bRet = file.renameTo(newpath);
		}
		return bRet;
	}

	/**
	 * Summary:删除指定文件下的所有文件 不删除指定文件夹
	 */
	public static void removeFileByDir(String dirpath){

		if(!TextUtils.isEmpty(dirpath)){
			File dir = new File(dirpath);
			if((dir != null) && dir.exists()){
				// Only direct children are deleted, and the directory itself is kept. File.delete
				// returns false for a subdirectory that still holds entries, so such
				// subdirectories stay.
				File[] files = dir. listFiles();
				if(files != null){
					int nfilelen = files.length;
					for (int i = 0; i < nfilelen; i++) {
						files[i].delete();
					}
				}
			}
		}
	}

	/**
	 * Summary:删除指定文件
	 */
	public static boolean removeFile(String path){

		boolean bRet = false;
		if(!TextUtils.isEmpty(path)){
			File dirFile = new File(path);
			// This returns false for an empty path, for a missing file, or when delete itself
			// reports false.
			if(dirFile.exists()){
				bRet =  dirFile.delete();
			}
		}
		return bRet;
	}

	public static String getFileSize(String fileName){
		File fileDir = new File(fileName);
		// A missing file gives "0k", while an existing file, even an empty one, goes through
		// FormetFileSize.
		String strFileSize = "0k";
		if(fileDir.exists()){
			strFileSize = FormetFileSize(fileDir.length());
		}
		return strFileSize;
	}

	private static String FormetFileSize(long file) {
		String fileSizeString = "";
		// "#.00" always prints two decimals and drops a leading zero. So 1536 bytes become 1.5 and
		// print as "1.50K", 512 prints as "512.00B", and 0 prints as ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		// The limits are 1024, 1024² = 1048576 and 1024³ = 1073741824 bytes. Each branch divides
		// by the previous limit.
		if (file < 1024) {
			fileSizeString = df.format((double) file) + "B";
		} else if (file < 1048576) {
			fileSizeString = df.format((double) file / 1024) + "K";
		} else if (file < 1073741824) {
			fileSizeString = df.format((double) file / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) file / 1073741824) + "G";
		}
		return fileSizeString;
	}

	public static boolean writeNetWorkFileToDir(String imgurl,String targetFilePath){
		// The whole download and write is handed to the FileRwUtil in the com.cyraren.file
		// package.
		return com.cyraren.file.FileRwUtil.writeNetWorkFileToDir(imgurl,targetFilePath);
	}

	public static boolean writeFileToDir(String filePath, String targetFilePath){
		boolean bWrite = false;
		FileInputStream inputstream = null;
		FileOutputStream outputstream = null;
		try {
			if(!TextUtils.isEmpty(filePath)
					&& !TextUtils.isEmpty(targetFilePath)){



				// The directory part keeps the trailing slash: "/a/b/c.txt" gives "/a/b/". mkdirs
				// then creates every missing level.
				String bakDir = targetFilePath.substring(0,targetFilePath.lastIndexOf("/")+1);
				File file = new File(bakDir);
				if(!file.exists()) {

					file.mkdirs();
				}
				file = new File(targetFilePath);
				// Any existing target is removed and an empty one made before copying, so a copy
				// that stops partway leaves a partial or empty target.
				if (file.exists()) file.delete();
				file.createNewFile();
				inputstream = new FileInputStream(filePath);
				if (inputstream != null) {

					outputstream=new FileOutputStream(targetFilePath);
					// The buffer is sized from available(), which for a local file is its
					// remaining length. An empty source gives a zero-length buffer, read returns
					// 0, and the loop ends with the result still true.
					byte[] buf = new byte[inputstream.available()];
					int len = 0;
					while ((len = inputstream.read(buf)) > 0) {
						outputstream.write(buf, 0, len);
						outputstream.flush();
					}
					bWrite = true;
				}
			}
		} catch (Exception e) {
			bWrite = false;
		}
		finally{
			try {
				if(outputstream != null)outputstream.close();
				if(inputstream != null)inputstream.close();
			} catch (IOException e) {
			}
		}
		return bWrite;
	}

	public static long getFileLen(String targetFilePath){

		long nLen = 0;
		if(!TextUtils.isEmpty(targetFilePath)){
			File file = new File(targetFilePath);
			if(file.exists()){
				// This is 0 for an empty path or a missing file, so 0 does not tell a missing file
				// from an empty one.
				nLen = file.length();
			}
		}
		return nLen;
	}

	/**
	 * Unlike sdcardState, this also shows a toast when storage is not mounted.
	 */
	public static boolean checkSdcard() {
		boolean bExist = false;
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED)) {
			bExist = true;
		} else {
			ToastView.showLong("请检查存储卡是否存在");
		}
		return bExist;
	}

	/**
	 * This is the same mounted check as checkSdcard, but without the toast.
	 */
	public static boolean sdcardState() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public static void initFilePath(String sDir) {
		File destDir = new File(sDir);
		if (!destDir.exists()) {
			// mkdirs creates every missing parent too; an existing directory is left as it is.
			destDir.mkdirs();
		}

	}

	public static String randomFileName(String extend, int checkNumMax) {
		String ret = "";
		if (extend == null) {
			extend = ".jpg";
		}
		if (checkNumMax < 1) {
			checkNumMax = 1;
		}
		// Math.random is in [0, 1), so the factor lies in [1, 11) before truncation. With
		// checkNumMax 100 the number runs from 100 to 1099, and a value below 1 is raised to 1,
		// giving 1 to 10.
		int randNum = (int) ((Math.random() * 10 + 1) * checkNumMax);
		// The name is the SimpleDate getYMDateTime text, a dash, the number and the extension; the
		// extension is ".jpg" when extend is null.
		ret = SimpleDate.getYMDateTime() + "-" + randNum + extend;
		return ret;
	}

}
