/*
 * JPA entity for BP_EXTENSION rows, keyed by EXTENSION_ID from its own sequence, with a lazy
 * many-to-one link to the owning DomainService. The link is mapped read-only, so domainService
 * only mirrors a column that the service's extension list keeps. Subclasses such as EnumExtension
 * load back as their own type from the same table.
 */
package com.ai.bmg.domain.model;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonBackReference;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Extension of a DomainService, linked through DOMAIN_SERVICE_ID. Its subclasses share this table.
 */
@Entity
@Table(name = "BP_EXTENSION")
public class Extension extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_EXTENSION$SEQ")
    @SequenceGenerator(name = "BP_EXTENSION$SEQ", sequenceName = "BP_EXTENSION$SEQ", allocationSize = 1)
    @Column(name = "EXTENSION_ID")
    private Long extensionId;
    /**
     * Read-only: DomainService.extensionList writes DOMAIN_SERVICE_ID. Lazy, and only REFRESH
     * cascades. Left out of JSON to break the cycle with DomainService.extensionList.
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
    @JoinColumn(name = "DOMAIN_SERVICE_ID", insertable = false, updatable = false)
    @JsonBackReference(value = "extension")
    private DomainService domainService;  // 所属于该服务

    public Long getExtensionId() {
        return extensionId;
    }

    /**
     * The service is lazy, so its fields are best read while the EntityManager that loaded this
     * extension is still open.
     */
    public DomainService getDomainService() {
        return domainService;
    }

    public void setExtensionId(Long extensionId) {
        this.extensionId = extensionId;
    }

    /**
     * This only sets the in-memory reference and the JSON back-link. Because this mapping never
     * writes DOMAIN_SERVICE_ID, an extension that is not in the service's list is not tied to it
     * in the database.
     */
    public void setDomainService(DomainService domainService) {
        this.domainService = domainService;
    }
}
