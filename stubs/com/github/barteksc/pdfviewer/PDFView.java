/*
 * Stand-in for AndroidPdfViewer 2.x (com.github.barteksc:android-pdf-viewer, not served): PDFView.
 * No renderer (pdfium) here: load() reads the file, counts its page objects and answers the
 * listeners as the real view does once a document is opened; an unreadable file or one that is
 * no PDF goes to the error listener. Nothing is drawn.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private float minZoom = 1f, midZoom = 1.75f, maxZoom = 3f, zoom = 1f;
    private int pageCount;
    private int currentPage;
    private ScrollHandle scrollHandle;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMidZoom(float midZoom) {
        this.midZoom = midZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMidZoom() {
        return midZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getZoom() {
        return zoom;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void fitToWidth() {
        zoom = minZoom;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageScrollListener onPageScrollListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle handle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            this.onRenderListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            this.onPageScrollListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            this.handle = handle;
            return this;
        }

        /**
         * load() reads the file and calls the set listeners on the calling thread before it
         * returns, unlike AndroidPdfViewer, which decodes with pdfium in a background task and
         * reports later; annotationRendering is stored but changes nothing here.
         */
        public void load() {
            int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
                return;
            }
            pageCount = pages;
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            if (scrollHandle != null) {
                scrollHandle.destroyLayout();
            }
            scrollHandle = handle;
            if (scrollHandle != null) {
                scrollHandle.setupLayout(PDFView.this);
                scrollHandle.setPageNum(currentPage + 1);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pages);
            }
            if (onRenderListener != null) {
                // This stub passes the view's own width and height, unlike AndroidPdfViewer, which
                // passes the size of a rendered page.
                onRenderListener.onInitiallyRendered(pages, getWidth(), getHeight());
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(currentPage, pages);
            }
            if (onPageScrollListener != null) {
                onPageScrollListener.onPageScrolled(currentPage, 0f);
            }
        }
    }

    /**
     * The page count here is the number of /Type /Page matches in the raw bytes, never below 1,
     * rather than the count that pdfium reports.
     */
    private static int countPages(File file) throws IOException {
        byte[] data;
        InputStream in = new FileInputStream(file);
        try {
            data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        String text = new String(data, "ISO-8859-1");
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF file: " + file);
        }
        Matcher m = PAGE.matcher(text);
        int pages = 0;
        while (m.find()) {
            pages++;
        }
        return Math.max(pages, 1);
    }
}
