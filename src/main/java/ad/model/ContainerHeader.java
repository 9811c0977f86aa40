package ad.model;

/**
 * The header of an ad container. It carries nothing that the model reads.
 */
public final class ContainerHeader {
}
