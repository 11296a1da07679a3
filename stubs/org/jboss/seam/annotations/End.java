/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.End annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that ends the conversation when it returns.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface End {

	boolean beforeRedirect() default false;
}
