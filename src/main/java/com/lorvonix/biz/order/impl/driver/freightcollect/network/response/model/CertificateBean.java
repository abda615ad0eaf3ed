/*
 * Represents one certificate entry that is either an image or an add-button placeholder, holding a
 * path or URL string and a type code. getDisplayImageUrl returns the raw string when it names a
 * file that exists on the device. Otherwise it returns the address ConfigUtil builds from that
 * string. Both fields go through a Parcel in the order path, then type.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;

import java.io.File;

public class CertificateBean implements Parcelable, IGsonBean {
    /**
     * Holds either a local absolute path or a value to resolve against the file server. It stays
     * null when built from a null File.
     */
    private String imageUrl;//原始信息

    private int type;

    /**
     * A null file leaves imageUrl null but still records the type, so a TYPE_ADD entry can be made
     * without any file.
     */
    public CertificateBean(File file, int type) {
        if (file != null) {
            imageUrl = file.getAbsolutePath();
        }
        this.type = type;
    }

    /**
     * Entries built from a string alone are always typed TYPE_IMAGE.
     */
    public CertificateBean(String imgUrl) {
        imageUrl = imgUrl;
        this.type = TYPE_IMAGE;
    }

    private CertificateBean(Parcel in) {
        imageUrl = in.readString();
        type = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * For example, "/sdcard/a.jpg" that exists comes back unchanged. A value with no matching
     * local file is passed to ConfigUtil.getFileServerUrl instead.
     */
    public String getDisplayImageUrl() {
        if (isLocalFile()) {
            return imageUrl;
        } else {
            return ConfigUtil.getFileServerUrl(imageUrl);
        }
    }

    /**
     * Any exception from creating or checking the File is logged and counts as not local. A null
     * imageUrl makes the File constructor throw NullPointerException, so that case falls to the
     * server branch.
     */
    private boolean isLocalFile() {
        boolean isLocal = false;
        try {
            isLocal = new File(imageUrl).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLocal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isImage(){
        return type == TYPE_IMAGE;
    }

    public static final Creator<CertificateBean> CREATOR = new Creator<CertificateBean>() {
        @Override
        public CertificateBean createFromParcel(Parcel in) {
            return new CertificateBean(in);
        }

        @Override
        public CertificateBean[] newArray(int size) {
            return new CertificateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the private constructor reads: path, then type.
        dest.writeString(imageUrl);
        dest.writeInt(type);
    }

    @Override
    public String toString() {
        return "CertificateBean{" +
                "imageUrl='" + imageUrl + '\'' +
                ", type=" + type +
                '}';
    }

    public static final int TYPE_IMAGE = 1;//图片类型
    public static final int TYPE_ADD = 2;//添加按钮类型
}
