/*
 * Stand-in for the base entity of the entities' own JPA framework, which no package registry serves.
 * It holds nothing: no mapped fields, no behaviour; it only lets the entities build and run.
 */
package com.ai.abc.jpa.model;

import java.io.Serializable;

public abstract class AbstractEntity implements Serializable {
}
