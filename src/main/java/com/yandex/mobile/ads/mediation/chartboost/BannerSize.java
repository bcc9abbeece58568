/*
 * Value type for a banner's width and height, used as a map key when matching requested sizes.
 * Equality and hashing use only width and height, while area is precomputed for choosing the
 * largest candidate.
 */
package com.yandex.mobile.ads.mediation.chartboost;

public final class BannerSize {

    public final int width;
    public final int height;
    public final int area;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Computed once at construction; for example, 300 by 250 gives 75000.
        this.area = width * height;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BannerSize)) {
            return false;
        }
        BannerSize bannerSize = (BannerSize) obj;
        if (this.width == bannerSize.width && this.height == bannerSize.height) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        return "BannerSize(width = " + this.width + ", height = " + this.height + ")";
    }
}
