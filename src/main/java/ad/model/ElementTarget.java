package ad.model;

/**
 * The target of an element. It carries nothing that the model reads.
 */
public final class ElementTarget {
}
