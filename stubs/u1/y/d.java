// Stand-in for the REST-interface library's annotation (short name u1.y.d): GET, on a path relative to the base
// URL, or on the URL that a u1.y.t argument gives.
package u1.y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface d {
    String value() default "";
}
