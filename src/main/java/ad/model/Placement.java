package ad.model;

/**
 * Where an end card or layout is placed. It carries nothing that the model reads.
 */
public final class Placement {
}
