/*
 * Plain holder for one parsed link, with its icon, title, category, target URL, size and keyword,
 * filled in by LinkListParser.
 */
package com.torrovia.android;

import android.graphics.Bitmap;

public class LinkItem
{

    private Bitmap icon;
    private String title;
    private Integer categoryId;
    private String url;
    private Integer width;
    private Integer height;
    private String keyword;

    public LinkItem()
    {
    }

    public void setIcon(Bitmap bitmap)
    {
        icon = bitmap;
    }

    public void setCategoryId(Integer integer)
    {
        categoryId = integer;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setWidth(String s)
    {
        // Integer.parseInt throws NumberFormatException on non-numeric text, which makes
        // LinkListParser drop the whole list; width stays null if never set.
        width = Integer.parseInt(s);
    }

    public void setHeight(String s)
    {
        height = Integer.parseInt(s);
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

}
