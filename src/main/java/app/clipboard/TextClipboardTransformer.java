package app.clipboard;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.Serializable;

public abstract class TextClipboardTransformer
        implements ClipboardTransformer,
        Serializable {
    private static final long serialVersionUID = 1L;

    public abstract Transferable handleText(Clipboard clipboard, String copiedStr);

    @Override
    public Transferable transform(Clipboard clipboard, Transferable contents) {
        // Non-text contents return null, and handleText is not called.
        if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return this.handleText(
                    clipboard, ClipboardUtil.getText(contents));
        }
        return null;
    }
}
