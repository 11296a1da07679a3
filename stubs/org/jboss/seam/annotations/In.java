/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.In annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jboss.seam.ScopeType;

/**
 * Injected before each call of the component: the context variable named value (or the field
 * name), read from the given scope or else from any context, and created when create is true.
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface In {

	String value() default "";

	boolean create() default false;

	boolean required() default true;

	ScopeType scope() default ScopeType.UNSPECIFIED;
}
