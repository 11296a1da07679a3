/*
 * Plain stand-in for Seam 2's org.jboss.seam.faces.Renderer (Seam is not served by any registry).
 * The code only injects it; it renders nothing.
 */
package org.jboss.seam.faces;

import org.jboss.seam.annotations.Name;

@Name("renderer")
public class Renderer {
}
