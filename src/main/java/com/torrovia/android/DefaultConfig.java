/*
 * Fills the scheme, authority and path fields inherited from ApiConfig for five endpoint groups
 * (base, click, impression, redirect and keyword), which the ApiConfig URI builders read.
 */
package com.torrovia.android;

public class DefaultConfig extends ApiConfig
{

    public DefaultConfig()
    {
        baseScheme = "https";
        baseAuthority = "config.adnetwork.example";
        // Only basePath starts with a slash; the other paths are relative segments.
        basePath = "/sdk_prefs.html";
        clickScheme = "https";
        clickAuthority = "click.adnetwork.example";
        clickPath = "app4";
        impressionScheme = "https";
        impressionAuthority = "config.adnetwork.example";
        impressionPath = "sdk/v1/";
        redirectScheme = "https";
        redirectAuthority = "redirect.adnetwork.example";
        redirectPath = "dck";
        keywordScheme = "https";
        keywordAuthority = "keyword.adnetwork.example";
        keywordPath = "keyword_sdk/v1/";
    }
}
