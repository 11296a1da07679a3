/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.async.Asynchronous annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.async;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method to run in the background.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Asynchronous {
}
