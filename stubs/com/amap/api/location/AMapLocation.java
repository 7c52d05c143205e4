// Stand-in for the AMap SDK (com.amap.api: map renderer needing native libraries, location, geocoding server): only the members the app calls.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/** A fix: the position, error code 0 when there is one, and the address parts found for it. */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "";
    String address = "", country = "", province = "", city = "", district = "", street = "", streetNum = "";

    AMapLocation(Location l) {
        super(l);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1 for a satellite fix, 2 for any other provider. */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 2;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** Android's Address has no city or area codes. */
    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }
}
