/*
 * Holds one literal int id, a compile-time constant, for a menu resource.
 */
package unnamed;

public final class UcropMenuResources {
    public static final int ucrop_menu_activity = 2131558400;
}
