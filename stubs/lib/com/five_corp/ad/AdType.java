// Stand-in for the Five SDK's ad type enum: the type the ad model names.
package com.five_corp.ad;

public enum AdType {
    MOVIE
}
