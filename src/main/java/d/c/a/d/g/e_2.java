/*
 * Declares three string fields tagged with the key names label and class_name, both required, and
 * an optional parameter that starts null.
 */
package d.c.a.d.g;

public final class e_2 extends d.c.a.d.e_2 {
   @d.c.a.d.e_2.b(
      name = "label",
      required = true
   )
   public String a;
   @d.c.a.d.e_2.b(
      name = "class_name",
      required = true
   )
   public String b;
   @d.c.a.d.e_2.b(
      name = "parameter",
      required = false
   )
   public String c = null;
}
