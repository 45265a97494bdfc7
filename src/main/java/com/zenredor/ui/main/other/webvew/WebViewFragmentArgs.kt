package com.zenredor.ui.main.other.webvew

import android.os.Bundle

/** The arguments of WebViewFragment: the page's title and address, each may be missing. */
class WebViewFragmentArgs(val title: String?, val url: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WebViewFragmentArgs(bundle.getString("title"), bundle.getString("url"))
    }
}
