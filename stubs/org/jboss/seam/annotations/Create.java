/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.Create annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method called once, when the component has been created.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Create {
}
