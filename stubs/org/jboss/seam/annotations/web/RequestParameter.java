/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.web.RequestParameter annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.web;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Injected from the request parameter named value (or the field name) before each call.
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestParameter {

	String value() default "";
}
