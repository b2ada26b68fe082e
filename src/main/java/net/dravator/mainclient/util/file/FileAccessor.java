package net.dravator.mainclient.util.file;

import net.dravator.mainclient.comm.AppConstantFile;

/**
 * Folders pictures are exported to for the gallery.
 */
public class FileAccessor {

    /** Where downloaded pictures are saved. */
    public static final String EXPORT_DIR = AppConstantFile.DOWNLOAD_PIC_CACHE;
}
