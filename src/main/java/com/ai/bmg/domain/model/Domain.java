/*
 * JPA entity for rows of BP_DOMAIN. Its only mapped column is the DOMAIN_ID key, which is drawn
 * from the BP_DOMAIN$SEQ sequence when the entity is persisted.
 */
package com.ai.bmg.domain.model;

import com.ai.abc.jpa.model.AbstractEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Domain that classes belong to through DOMAIN_ID.
 */
@Entity
@Table(name = "BP_DOMAIN")
public class Domain extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_DOMAIN$SEQ")
    @SequenceGenerator(name = "BP_DOMAIN$SEQ", sequenceName = "BP_DOMAIN$SEQ", allocationSize = 1)
    @Column(name = "DOMAIN_ID")
    private Long domainId;

    public Long getDomainId() {
        return domainId;
    }

    public void setDomainId(Long domainId) {
        this.domainId = domainId;
    }
}
