/*
 * Turns a view's touch stream into pinch zooms and drags, and passes each one to a
 * SimpleImageLocator. The locator holds the image rectangle, the bound, a quarter-turn rotation
 * and a user matrix. It builds the full image-to-view matrix on demand as rotate, then fit into
 * the bound, then the user gestures. Any change to the bound, the image or the rotation clears the
 * gestures and the scale. Every change calls the callback, which reads the new matrix or location
 * back from the locator.
 */
package com.fentadex.ymm.widget.toolkit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Turns drags and pinches on a view into moves and zooms of an image, which the ImageLocator
 * places within the view's bound.
 */
public class Gesture4Image implements View.OnTouchListener {
    private final SimpleImageLocator mLocator;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public Gesture4Image(Context context, SimpleImageLocator locator) {
        mLocator = locator;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, not the start of the pinch.
                mLocator.scale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll gives the previous point minus the current one, so negating it moves
                // the image with the finger.
                mLocator.translate(-distanceX, -distanceY);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event; drags are fed only when no pinch is in progress, so
        // a pinch does not also pan.
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Returning true keeps the rest of the touch stream coming to this listener.
        return true;
    }

    /**
     * Where the image is shown.
     */
    public interface ImageLocator {
        /**
         * The image's shown bounds, in the view.
         */
        void getLocation(Rect location);

        /**
         * The matrix from the image to the view.
         */
        void getMatrix(Matrix matrix);
    }

    /**
     * Told when the image has moved.
     */
    public interface ImageLocateCallback {
        void onLocation(ImageLocator locator);
    }

    /**
     * Fits the image into the bound (centred, scale 1), then keeps it zoomed between 1 and the
     * maximum scale and turned by whole rotations.
     */
    public static class SimpleImageLocator implements ImageLocator {
        /**
         * mBound is the view area to fit into; mImage is the image's own rectangle.
         */
        private final RectF mBound = new RectF();
        private final RectF mImage = new RectF();
        /**
         * Holds only the gesture zoom and pan, in view coordinates, applied after the fit.
         */
        private final Matrix mUserMatrix = new Matrix();
        private float mMaxScale = 3;
        /**
         * Zoom relative to the fitted size; 1 means fitted.
         */
        private float mScale = 1;
        private int mDegree;
        private ImageLocateCallback mCallback;

        public void setMaxScale(float maxScale) {
            mMaxScale = maxScale;
        }

        public void setCallback(ImageLocateCallback callback) {
            mCallback = callback;
        }

        public void setBound(RectF bound) {
            mBound.set(bound);
            reset();
        }

        public void setImage(RectF image) {
            mImage.set(image);
            reset();
        }

        public void rotate(int degree) {
            // Kept as the remainder of 360; for example, 270 + 180 gives 90. A negative sum keeps
            // a negative remainder, which postRotate accepts.
            mDegree = (mDegree + degree) % 360;
            reset();
        }

        void scale(float factor, float focusX, float focusY) {
            // Clamps the total zoom to [1, mMaxScale]; for example, mScale 2.5 with factor 1.5
            // gives 3.75, which becomes 3.
            float target = Math.max(1, Math.min(mMaxScale, mScale * factor));
            // Scales by the ratio of new to old zoom around the focus, so the total ends at
            // target; in the example above the ratio is 1.2.
            mUserMatrix.postScale(target / mScale, target / mScale, focusX, focusY);
            mScale = target;
            notifyLocation();
        }

        void translate(float dx, float dy) {
            // Panning is added as given, with no check against the bound.
            mUserMatrix.postTranslate(dx, dy);
            notifyLocation();
        }

        /**
         * Drops all gestures and returns to the fitted view; the callback is still told.
         */
        private void reset() {
            mUserMatrix.reset();
            mScale = 1;
            notifyLocation();
        }

        @Override
        public void getMatrix(Matrix matrix) {
            // Stays at identity while either rectangle is empty.
            matrix.reset();
            if (mImage.isEmpty() || mBound.isEmpty()) {
                return;
            }
            // Rotating about the image centre and fitting the rotated bounding box keeps a turned
            // image inside the bound. For example, 200x100 turned 90° is 100x200, and in a 400x400
            // bound it scales by 2 and is centred.
            matrix.postRotate(mDegree, mImage.centerX(), mImage.centerY());
            RectF rotated = new RectF();
            matrix.mapRect(rotated, mImage);
            matrix.postConcat(fit(rotated));
            // Gestures come last, so they act in view coordinates after the fit.
            matrix.postConcat(mUserMatrix);
        }

        @Override
        public void getLocation(Rect location) {
            Matrix matrix = new Matrix();
            getMatrix(matrix);
            RectF shown = new RectF();
            // Maps the image rectangle through the full matrix and rounds the result to whole
            // pixels.
            matrix.mapRect(shown, mImage);
            shown.round(location);
        }

        private Matrix fit(RectF rect) {
            Matrix fit = new Matrix();
            // CENTER keeps the aspect ratio, fits both sides inside the bound and centres the
            // result.
            fit.setRectToRect(rect, mBound, Matrix.ScaleToFit.CENTER);
            return fit;
        }

        private void notifyLocation() {
            if (mCallback != null) {
                mCallback.onLocation(this);
            }
        }
    }
}
