/*
 * Two-valued scope choice, global or domestic, carrying no data.
 */
package org.talrolio.nicto.model.type;

public enum Scope {
    GLOBAL,
    DOMESTIC
}
