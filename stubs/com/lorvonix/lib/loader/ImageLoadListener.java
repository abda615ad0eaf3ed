// Stand-in for the maker's image library interface com.lorvonix.lib.loader.ImageLoadListener: told when
// an image request has finished or failed.
package com.lorvonix.lib.loader;

public interface ImageLoadListener {
    void onCompleted();

    void onError();
}
