package ad.model;

public final class ElementLayout {

    // 요소의 위치
    public ElementPosition position;

    /**
     * When a layout is present, AdSpec.collectResources expects assets to be set and preloads
     * assets.url.
     */
    public Bounds bounds;

    public ElementDisplayType display;

    // 디스플레이 대상의 리소스
    public ElementAssets assets;

}
