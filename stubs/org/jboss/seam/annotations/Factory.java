/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.Factory annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that gives the context variable named value when it is read and has no value.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Factory {

	String value();
}
