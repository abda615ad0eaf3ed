/*
 * Mutable request holder with two nested static classes. The top level carries a city id, a switch
 * status, a business type and a location. ShortDistanceItemsRequestBean carries three int fields,
 * a scene flag, a floor mark and a SelectBean of two filter strings. Nothing is validated or
 * derived, and every accessor reads or writes its field directly, so shortDistanceItemsRequest,
 * location and select all stay null until a caller builds and attaches them.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.mb.lib.network.response.IGsonBean;

public class ShortPushRequest implements IGsonBean {

      /**
       * cityId is a long while districtId in the nested bean is an int; both read as 0 when never
       * set.
       */
      private long cityId;
      private ShortDistanceItemsRequestBean shortDistanceItemsRequest;
      private int switchStatus; //短途订阅开关
      private LocationBean location;
      /**
       * businessType has no default string and stays null until setBusinessType is called.
       */
      private String businessType;

      public long getCityId() {
            return cityId;
      }

      public void setCityId(long cityId) {
            this.cityId = cityId;
      }

      public ShortDistanceItemsRequestBean getShortDistanceItemsRequest() {
            return shortDistanceItemsRequest;
      }

      public void setShortDistanceItemsRequest(ShortDistanceItemsRequestBean shortDistanceItemsRequest) {
            this.shortDistanceItemsRequest = shortDistanceItemsRequest;
      }

      public int getSwitchStatus() {
            return switchStatus;
      }

      public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
      }

      public LocationBean getLocation() {
            return location;
      }

      public void setLocation(LocationBean location) {
            this.location = location;
      }

      public String getBusinessType() {
            return businessType;
      }

      public void setBusinessType(String businessType) {
            this.businessType = businessType;
      }

      public static class ShortDistanceItemsRequestBean {
            /**
             * floorMark starts as "" rather than null, and nearbyShortDistanceScene starts as
             * true, so a freshly built bean already carries these values without any setter call.
             */
            private String floorMark = "";
            private boolean nearbyShortDistanceScene = true;
            /**
             * select is null until setSelect is called; the defaults inside SelectBean exist only
             * once an instance is created and attached here.
             */
            private SelectBean select;
            /**
             * totalCount, baseTime and districtId are plain ints that default to 0.
             */
            private int totalCount;
            private int baseTime;
            private int districtId;

            public String getFloorMark() {
                  return floorMark;
            }

            public void setFloorMark(String floorMark) {
                  this.floorMark = floorMark;
            }

            public SelectBean getSelect() {
                  return select;
            }

            public void setSelect(SelectBean select) {
                  this.select = select;
            }

            public boolean isNearbyShortDistanceScene() {
                  return nearbyShortDistanceScene;
            }

            public void setNearbyShortDistanceScene(boolean nearbyShortDistanceScene) {
                  this.nearbyShortDistanceScene = nearbyShortDistanceScene;
            }

            public int getTotalCount() {
                  return totalCount;
            }

            public void setTotalCount(int totalCount) {
                  this.totalCount = totalCount;
            }

            public int getBaseTime() {
                  return baseTime;
            }

            public void setBaseTime(int baseTime) {
                  this.baseTime = baseTime;
            }

            public int getDistrictId() {
                  return districtId;
            }

            public void setDistrictId(int districtId) {
                  this.districtId = districtId;
            }

            public static class SelectBean {
                  /**
                   * Both filters are held as strings initialised to "-1", not as numbers, so
                   * comparisons against them must use string equality.
                   */
                  private String loadDateTimeType = "-1";
                  private String distance = "-1";

                  public String getLoadDateTimeType() {
                        return loadDateTimeType;
                  }

                  public void setLoadDateTimeType(String loadDateTimeType) {
                        this.loadDateTimeType = loadDateTimeType;
                  }

                  public String getDistance() {
                        return distance;
                  }

                  public void setDistance(String distance) {
                        this.distance = distance;
                  }
            }
      }

      public static class LocationBean {

            /**
             * Both coordinates read 0.0 on a LocationBean that is created but never set.
             */
            private double longitude;
            private double latitude;

            public double getLongitude() {
                  return longitude;
            }

            public void setLongitude(double longitude) {
                  this.longitude = longitude;
            }

            public double getLatitude() {
                  return latitude;
            }

            public void setLatitude(double latitude) {
                  this.latitude = latitude;
            }
      }
}
