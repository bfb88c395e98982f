package callbacks;

/**
 * Owner of ChowkAdapter (the featured page).
 */
public interface ChowkListener {}
