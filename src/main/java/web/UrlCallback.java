package web;

/** Receives the address that the page navigates to. */
public interface UrlCallback {
    void onRedirect(String url);
}
