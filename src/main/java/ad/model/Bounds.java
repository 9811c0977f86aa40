package ad.model;

/**
 * 어떤 객체의 왼쪽, 오른쪽, 위쪽, 아래쪽 경계를 표현한다.
 */

public final class Bounds {

    /**
     * Boxed, so each edge can be left null independently of the others.
     */
    public Double left;
    public Double right;
    public Double top;
    public Double bottom;
}
