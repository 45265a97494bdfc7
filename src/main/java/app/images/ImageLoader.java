package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads a picture from a URL off the main thread and shows it in an ImageView. */
public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private ImageLoader() {
    }

    /**
     * The view keeps its picture when the URL is null or cannot be read. The flag is the callers'
     * fourth argument and does not change the load.
     */
    public void loadImage(ImageView view, String url, ImageScaleType scaleType, boolean flag) {
        if (url == null || url.isEmpty()) {
            return;
        }
        view.setTag(url);
        executor.execute(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return;
            }
            if (bitmap != null) {
                // Only the latest URL given to the view is shown.
                view.post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
