/*
 * Runtime-retained javax.inject scope; Dagger keeps one binding instance per scoped component.
 */
package scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PageScope {
}
