/*
 * Extension subtype with no fields of its own. A row saved as one loads back as one.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;

/**
 * Extension whose selectable values are EnumValues. Stored in BP_EXTENSION with the other extensions.
 */
@Entity
public class EnumExtension extends Extension {
    private static final long serialVersionUID = -1L;
}
