/*
 * Stand-in for AndroidPdfViewer 2.x (com.github.barteksc:android-pdf-viewer, not served):
 * scroll.ScrollHandle, the view that PDFView attaches beside the document.
 */
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setScroll(float position);

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
