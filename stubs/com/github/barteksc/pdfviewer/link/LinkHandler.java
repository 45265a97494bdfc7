// Stand-in for AndroidPdfViewer's LinkHandler (see PDFView): receives the tap on a link in a PDF.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public interface LinkHandler {
  void handleLinkEvent(LinkTapEvent event);
}
