/*
 * Plain stand-in for Ajax4jsf's org.ajax4jsf.model.Range (RichFaces 3 is not served by any
 * registry).
 */
package org.ajax4jsf.model;

/**
 * The rows of a table that one walk visits.
 */
public interface Range {
}
