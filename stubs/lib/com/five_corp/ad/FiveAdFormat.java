// Stand-in for the Five SDK's ad formats: the one the app asks for.
package com.five_corp.ad;

public enum FiveAdFormat {
    CUSTOM_LAYOUT
}
