// Stand-in for the maker's image library class com.lorvonix.lib.loader.OssOptions: the size that the
// image server is asked to scale an image to; here Glide scales the image to that size on load.
package com.lorvonix.lib.loader;

public class OssOptions {
    final int width;
    final int height;

    private OssOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static OssOptions getSimpleOssOptions(int width, int height) {
        return new OssOptions(width, height);
    }
}
