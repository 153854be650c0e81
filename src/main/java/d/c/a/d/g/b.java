/*
 * Deprecated interface that adds no members to the interface it extends.
 */
package d.c.a.d.g;

@Deprecated
public interface b extends d_2 {
}
