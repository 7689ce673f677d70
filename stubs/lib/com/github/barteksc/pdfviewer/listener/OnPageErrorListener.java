// Stand-in for android-pdf-viewer's OnPageErrorListener: a page could not be read.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
