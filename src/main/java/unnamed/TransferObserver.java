package unnamed;

/** Observes transfers of a source; the wrapper passes it on to its upstream. */
public interface TransferObserver {
}
