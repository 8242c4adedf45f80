/*
 * Stand-in for AndroidPdfViewer 2.x (com.github.barteksc:android-pdf-viewer, not served):
 * listener.OnPageChangeListener.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
