/*
 * A two-field settings bean that can be filled from Gson, serialized, or passed through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same order: enable first, then frequency.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class ExperienceFloatingLayer implements Parcelable, IGsonBean, Serializable {
  //是否开启浮层
  public boolean enable;
  //浮层频率
  public int frequency;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The boolean is stored as one byte; when read back, any non-zero byte counts as true.
    dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    dest.writeInt(this.frequency);
  }

  public ExperienceFloatingLayer() {
  }

  protected ExperienceFloatingLayer(Parcel in) {
    this.enable = in.readByte() != 0;
    this.frequency = in.readInt();
  }

  /**
   * Android rebuilds instances from a Parcel through this creator; newArray returns an array
   * holding only nulls.
   */
  public static final Parcelable.Creator<ExperienceFloatingLayer> CREATOR = new Parcelable.Creator<ExperienceFloatingLayer>() {
    @Override
    public ExperienceFloatingLayer createFromParcel(Parcel source) {
      return new ExperienceFloatingLayer(source);
    }

    @Override
    public ExperienceFloatingLayer[] newArray(int size) {
      return new ExperienceFloatingLayer[size];
    }
  };
}
