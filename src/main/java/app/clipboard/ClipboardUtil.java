package app.clipboard;

import exception.WrappedException;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ClipboardUtil {
    public static Object getClipboardData(DataFlavor dataFlavor) {
        return getTransferData(ClipboardUtil.getSystemClipboard().getContents(null), dataFlavor);
    }

    /**
     * Returns null when contents is null or the flavor is not offered. Checked transfer errors are
     * rethrown wrapped in WrappedException.
     */
    public static Object getTransferData(Transferable contents, DataFlavor dataFlavor) {
        if (contents != null && contents.isDataFlavorSupported(dataFlavor)) {
            try {
                return contents.getTransferData(dataFlavor);
            } catch (UnsupportedFlavorException | IOException e) {
                throw new WrappedException(e);
            }
        }
        return null;
    }

    public static Clipboard getSystemClipboard() {
        // Throws HeadlessException when no display is available.
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    public static Image getImage() {
        // imageFlavor data is a java.awt.Image, so this cast matches whenever data is returned.
        return (Image) getClipboardData(DataFlavor.imageFlavor);
    }

    public static Image getImage(Transferable transferable) {
        return (Image) getTransferData(transferable, DataFlavor.imageFlavor);
    }

    public static String getText() {
        return (String) getClipboardData(DataFlavor.stringFlavor);
    }

    public static String getText(Transferable transferable) {
        return (String) getTransferData(transferable, DataFlavor.stringFlavor);
    }

    /**
     * Configures the single shared ClipboardMonitor: retry settings and listeners carry over
     * between calls, and monitoring is started only once.
     */
    public static void monitorWithOptions(
            int retryCount, long retryInterval, ClipboardTransformer listener, boolean addShutdownHook) {
        ClipboardMonitor.INSTANCE.setRetryCount(retryCount).setRetryInterval(retryInterval).addListener(listener).startMonitoring(addShutdownHook);
    }

    public static void monitor(ClipboardTransformer listener) {
        monitorWithShutdownHook(listener, true);
    }

    public static void monitorWithShutdownHook(ClipboardTransformer listener, boolean addShutdownHook) {
        // The same values as ClipboardMonitor's DEFAULT_RETRY_COUNT and DEFAULT_RETRY_INTERVAL.
        ClipboardUtil.monitorWithOptions(10, 100, listener, addShutdownHook);
    }

    public static void setContents(Transferable transferable) {
        setContents(transferable, null);
    }

    public static void setContents(Transferable transferable, ClipboardOwner owner) {
        // A null owner gets no lostOwnership notice when the contents are later replaced.
        ClipboardUtil.getSystemClipboard().setContents(transferable, owner);
    }

    public static void setImage(Image image) {
        setContents(new ImageTransferable(image), null);
    }

    public static void setText(String text) {
        setContents(new StringSelection(text));
    }
}
