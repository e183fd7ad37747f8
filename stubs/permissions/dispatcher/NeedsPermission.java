// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher): marks a method that needs permissions.
// No annotation processor runs: the *PermissionsDispatcher classes are in the tree.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {

    String[] value();

    int maxSdkVersion() default 0;
}
