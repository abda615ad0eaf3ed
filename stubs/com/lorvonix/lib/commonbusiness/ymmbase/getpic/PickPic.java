// Stand-in for the maker's picture library class com.lorvonix.lib.commonbusiness.ymmbase.getpic.PickPic:
// lets the user pick pictures in the system's picture chooser (the camera is the device's and is not
// offered here), brings each down to the picked size and byte limit as a JPEG file, and hands the
// files to its receiver on the main thread.
package com.lorvonix.lib.commonbusiness.ymmbase.getpic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PickPic {
    private static final String TAG = "PickPicFragment";
    private static final int REQUEST_PICK = 0x5049;

    private final IPicDataReceiver mReceiver;

    public PickPic(IPicDataReceiver receiver) {
        mReceiver = receiver;
    }

    @SuppressWarnings("deprecation")
    public void pick(Activity activity, PickParam param) {
        FragmentManager fm = activity.getFragmentManager();
        PickFragment fragment = (PickFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.start(this, param);
    }

    /** The headless fragment that starts the chooser and gets its result. */
    @SuppressWarnings("deprecation")
    public static class PickFragment extends Fragment {
        private PickPic mPickPic;
        private PickParam mParam;

        void start(PickPic pickPic, PickParam param) {
            mPickPic = pickPic;
            mParam = param;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, param.count > 1);
            startActivityForResult(intent, REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK || mPickPic == null) {
                return;
            }
            final IPicDataReceiver receiver = mPickPic.mReceiver;
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && uris.size() < mParam.count; i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                receiver.onCanceled();
                return;
            }
            final PickParam param = mParam;
            final Activity activity = getActivity();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                final List<File> files = new ArrayList<>();
                for (Uri uri : uris) {
                    File file = copy(activity, uri, param);
                    if (file != null) {
                        files.add(file);
                    }
                }
                main.post(() -> {
                    if (files.isEmpty()) {
                        receiver.onCanceled();
                    } else {
                        receiver.onDataReceived(param.from, files);
                    }
                });
            }, "pick-pic").start();
        }

        /** The picture scaled into width x height and compressed under the byte limit; null if unreadable. */
        private static File copy(Activity activity, Uri uri, PickParam param) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                if (param.width > 0 && param.height > 0
                        && (bitmap.getWidth() > param.width || bitmap.getHeight() > param.height)) {
                    float scale = Math.min((float) param.width / bitmap.getWidth(), (float) param.height / bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int quality = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                while (param.topSizeInByte > 0 && bytes.size() > param.topSizeInByte && quality > 10) {
                    quality -= 10;
                    bytes.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                }
                File file = new File(FileUtils.getTempFilePath(), "pick_" + System.nanoTime() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bytes.writeTo(out);
                }
                return file;
            } catch (IOException | SecurityException e) {
                return null;
            }
        }
    }
}
