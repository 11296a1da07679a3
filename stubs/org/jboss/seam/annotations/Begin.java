/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.Begin annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that begins (or, with join, joins) a long-running conversation.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Begin {

	boolean join() default false;
}
