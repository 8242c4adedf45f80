/*
 * Stand-in for AndroidPdfViewer 2.x (com.github.barteksc:android-pdf-viewer, not served):
 * listener.OnErrorListener.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
