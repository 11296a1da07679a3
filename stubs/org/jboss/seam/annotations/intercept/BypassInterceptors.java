/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.intercept.BypassInterceptors annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.intercept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a component whose calls are not intercepted: no bijection.
 */
@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface BypassInterceptors {
}
