// Stand-in for the Google Mobile Ads response info (see MobileAds): names the class that served
// the ad, here the stand-in's own.
package com.google.android.gms.ads;

public class ResponseInfo {

  private final String adapterClassName;

  public ResponseInfo(String adapterClassName) {
    this.adapterClassName = adapterClassName;
  }

  public String getMediationAdapterClassName() {
    return adapterClassName;
  }
}
