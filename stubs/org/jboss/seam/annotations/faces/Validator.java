/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.faces.Validator annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.faces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers the component as a JSF validator.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Validator {
}
