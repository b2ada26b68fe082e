package app.clipboard;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;

public interface ClipboardTransformer {
    /**
     * In ClipboardMonitor, the result is passed on to the next listener, and exceptions thrown
     * here are swallowed.
     */
    Transferable transform(Clipboard clipboard, Transferable transferable);
}
