// Stand-in for Repro's view-content properties: holds the content name the app sets.
package io.repro.android.tracking;

public class ViewContentProperties {
    private String contentName;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }
}
