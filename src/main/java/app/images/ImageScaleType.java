/*
 * Names the ways an image can be scaled or its corners rounded.
 */
package app.images;

public enum ImageScaleType {
    NONE,
    ROUND_CORNERS,
    ROUND_CORNERS_BIG,
    FIT_CENTER
}
