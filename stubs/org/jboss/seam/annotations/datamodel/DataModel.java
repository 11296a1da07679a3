/*
 * Plain stand-in for Seam 2's org.jboss.seam.annotations.datamodel.DataModel annotation (Seam is not served by any registry).
 */
package org.jboss.seam.annotations.datamodel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Outjects the list as a javax.faces.model.DataModel under the field name.
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DataModel {
}
