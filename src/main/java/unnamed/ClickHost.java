package unnamed;

/**
 * The owner an EmptyClickListener is made for.
 */
public interface ClickHost {
}
