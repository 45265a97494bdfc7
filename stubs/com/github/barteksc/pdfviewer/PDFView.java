// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer is not served in a form
// that runs here): it reads the PDF file it is given, counts its pages and shows the file's name and page
// count as text. No page is rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
  private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int pageCount;
  private int currentPage;
  private String text = "";

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.DKGRAY);
    paint.setTextSize(40f);
  }

  public Configurator fromFile(File file) {
    return new Configurator(file);
  }

  public int getPageCount() {
    return pageCount;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public void jumpTo(int page) {
    currentPage = Math.max(0, Math.min(page, pageCount - 1));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawText(text, 20f, 60f, paint);
  }

  public class Configurator {
    private final File file;

    private Configurator(File file) {
      this.file = file;
    }

    /** Links are not rendered, so no link tap reaches the handler. */
    public Configurator linkHandler(LinkHandler handler) {
      return this;
    }

    /** An unreadable file shows as zero pages. */
    public void load() {
      int pages = 0;
      try {
        Matcher matcher = PAGE.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
        while (matcher.find()) pages++;
      } catch (IOException e) {
        pages = 0;
      }
      pageCount = pages;
      currentPage = 0;
      text = file.getName() + " (" + pages + (pages == 1 ? " page)" : " pages)");
      setContentDescription(text);
      invalidate();
    }
  }
}
