/*
 * Stands in for Pdfium's native calls by loading each document with PDFBox and keeping that
 * PDDocument in a map keyed by the PdfDocument handed back to the reader. Every later call looks
 * the document up there, so newDocument must run before any page call, and closeDocument takes the
 * entry out and closes it. Page handles are plain page indexes, rectangles pass through unmapped,
 * and links and bookmarks come back empty.
 */
package net.dravator.mainclient;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Host part: Pdfium's native library is built for Android devices only; this reads and draws the documents the
 * reader opens with PDFBox, as Pdfium does on a device.
 */
@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {

    /**
     * Weak keys let an entry go once its PdfDocument is unreachable; the synchronized wrapper lets
     * several threads share the map. A page call on a document that was never opened or is already
     * closed throws NullPointerException from open.get.
     */
    private static final Map<PdfDocument, PDDocument> open = Collections.synchronizedMap(new WeakHashMap<>());

    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Reads the whole file into memory and hands it to the byte-array overload, so both ways
        // of opening end in one place.
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    @Implementation
    protected PdfDocument newDocument(byte[] data, String password) throws IOException {
        // Built by reflection; the object holds nothing here and only serves as the map key.
        PdfDocument doc = ReflectionHelpers.callConstructor(PdfDocument.class);
        // A null password loads without one; a wrong password makes PDFBox throw, and no entry is
        // stored.
        open.put(doc, password == null ? Loader.loadPDF(data) : Loader.loadPDF(data, password));
        return doc;
    }

    @Implementation
    protected int getPageCount(PdfDocument doc) {
        return open.get(doc).getNumberOfPages();
    }

    @Implementation
    protected long openPage(PdfDocument doc, int index) {
        // The handle is the index itself; no other method here reads it.
        return index;
    }

    @Implementation
    protected Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = open.get(doc).getPage(index).getMediaBox();
        // The media box is in points, truncated: a 595.28 x 841.89 page answers 595 x 841.
        return new Size((int) box.getWidth(), (int) box.getHeight());
    }

    @Implementation
    protected void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int page, int startX, int startY, int drawSizeX,
                                    int drawSizeY, boolean annotations) throws IOException {
        PDRectangle box = open.get(doc).getPage(page).getMediaBox();
        // One scale serves both axes, taken from the width: drawSizeX 1190 on a 595-point page
        // gives scale 2. drawSizeY and annotations play no part.
        BufferedImage image = new PDFRenderer(open.get(doc)).renderImage(page, drawSizeX / box.getWidth());
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Bitmap pixel (x, y) takes image pixel (x - startX, y - startY); with startX
                // -100, bitmap column 0 shows image column 100. Pixels falling outside the image
                // are left as they were.
                int sx = x - startX, sy = y - startY;
                if (sx >= 0 && sy >= 0 && sx < image.getWidth() && sy < image.getHeight()) {
                    bitmap.setPixel(x, y, image.getRGB(sx, sy));
                }
            }
        }
    }

    @Implementation
    protected List<PdfDocument.Link> getPageLinks(PdfDocument doc, int page) {
        return Collections.emptyList();
    }

    @Implementation
    protected RectF mapRectToDevice(PdfDocument doc, int page, int startX, int startY, int sizeX, int sizeY, int rotate,
                                    RectF coords) {
        // A copy, so the caller never shares its RectF; page, size and rotate are ignored.
        return new RectF(coords);
    }

    @Implementation
    protected PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        // The field is set by reflection; the title is null when the document's information has
        // none.
        ReflectionHelpers.setField(meta, "title", open.get(doc).getDocumentInformation().getTitle());
        return meta;
    }

    @Implementation
    protected List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    @Implementation
    protected void closeDocument(PdfDocument doc) throws IOException {
        // remove gives null for a document that is unknown or already closed, so a second close
        // does nothing.
        PDDocument pd = open.remove(doc);
        if (pd != null) {
            pd.close();
        }
    }
}
