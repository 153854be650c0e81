package d.c.a.d;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the ads SDK's base of JSON-mapped field sets (an ad service, not rebuilt): b names
 * a field's key and says whether it is required.
 */
public class e_2 {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface b {
        String name();

        boolean required();
    }
}
