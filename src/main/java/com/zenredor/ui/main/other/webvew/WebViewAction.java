package com.zenredor.ui.main.other.webvew;

/** The permission requests of the web page screen. */
public enum WebViewAction {
    PDF_DOWNLOAD,
    ONLINE_SESSION,
    UPLOAD_IMAGE
}
