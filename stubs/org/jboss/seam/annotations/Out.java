/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.Out annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jboss.seam.ScopeType;

/**
 * Outjected after each call of the component into the context variable named value (or the field name).
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Out {

	String value() default "";

	boolean required() default true;

	ScopeType scope() default ScopeType.UNSPECIFIED;
}
