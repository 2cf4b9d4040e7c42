/*
 * STAND-IN for android.graphics.pdf.PdfDocument's PDF writer (a Robolectric shadow, registered for all
 * tests in src/test/resources/robolectric.properties).
 * Why: on a device PdfDocument writes through the platform's native Skia PDF backend; Robolectric has no
 * native implementation of it (its native calls return 0, so every call throws "document is closed!"),
 * in LEGACY and NATIVE graphics modes alike. This plain stand-in gives each page a Canvas that draws into
 * a white Bitmap of the page's size; finishPage keeps the page's pixels; writeTo writes a PDF 1.4 with one
 * page per finished page, its pixels as an RGB image (FlateDecode) drawn over the whole page; close closes.
 * With @GraphicsMode(NATIVE) the pixels hold the real drawing; in LEGACY mode they may stay blank.
 */
package com.example.perfectbody.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private final List<Bitmap> finished = new ArrayList<>();
    private final List<PageInfo> infos = new ArrayList<>();
    private Page current;
    private Bitmap currentBitmap;
    private boolean closed;
    @RealObject private PdfDocument real;

    @Implementation
    protected Page startPage(PageInfo pageInfo) {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Previous page not finished!");
        currentBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        currentBitmap.eraseColor(Color.WHITE);
        current = ReflectionHelpers.callConstructor(Page.class,
                ClassParameter.from(Canvas.class, new Canvas(currentBitmap)), ClassParameter.from(PageInfo.class, pageInfo));
        return current;
    }

    @Implementation
    protected void finishPage(Page page) {
        if (closed) throw new IllegalStateException("document is closed!");
        finished.add(currentBitmap);
        infos.add(page.getInfo());
        ReflectionHelpers.setField(page, "mCanvas", null);
        current = null;
        currentBitmap = null;
    }

    @Implementation
    protected List<PageInfo> getPages() {
        return infos;
    }

    @Implementation
    protected void close() {
        closed = true;
        current = null;
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(real, "mCloseGuard"), "close");
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) throw new IllegalStateException("document is closed!");
        if (current != null) throw new IllegalStateException("Current page not finished!");
        Pdf pdf = new Pdf();
        pdf.bytes("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes(StandardCharsets.ISO_8859_1));
        int n = finished.size();
        // Objects: 1 catalog, 2 page tree, then for page i: 3+3i page, 4+3i content, 5+3i image.
        pdf.object(1, "<< /Type /Catalog /Pages 2 0 R >>", null);
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(3 + 3 * i).append(" 0 R ");
        pdf.object(2, "<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>", null);
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = finished.get(i);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            pdf.object(3 + 3 * i, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Contents "
                    + (4 + 3 * i) + " 0 R /Resources << /XObject << /Im0 " + (5 + 3 * i) + " 0 R >> >> >>", null);
            byte[] content = ("q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q\n").getBytes(StandardCharsets.ISO_8859_1);
            pdf.object(4 + 3 * i, "<< /Length " + content.length + " >>", content);
            byte[] image = deflate(rgb(bitmap));
            pdf.object(5 + 3 * i, "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >>", image);
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (3 + 3 * n) + "\n0000000000 65535 f \n");
        for (int offset : pdf.offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(3 + 3 * n).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.bytes(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        pdf.writeTo(out);
        out.flush();
    }

    /** The page's pixels, row by row from the top, as 8-bit RGB. */
    private static byte[] rgb(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (pixels[i] >> 16);
            rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
            rgb[3 * i + 2] = (byte) pixels[i];
        }
        return rgb;
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        return out.toByteArray();
    }

    /** The file being written, with each object's byte offset for the cross-reference table. */
    private static final class Pdf extends ByteArrayOutputStream {
        final List<Integer> offsets = new ArrayList<>();

        void bytes(byte[] b) {
            write(b, 0, b.length);
        }

        void object(int number, String dictionary, byte[] stream) {
            offsets.add(size());
            bytes((number + " 0 obj\n" + dictionary + "\n").getBytes(StandardCharsets.ISO_8859_1));
            if (stream != null) {
                bytes("stream\n".getBytes(StandardCharsets.ISO_8859_1));
                bytes(stream);
                bytes("\nendstream\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            bytes("endobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
    }
}
