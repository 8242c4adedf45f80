/*
 * Stand-in for AndroidPdfViewer 2.x (com.github.barteksc:android-pdf-viewer, not served):
 * listener.OnRenderListener.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
