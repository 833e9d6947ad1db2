/*
 * Persists a domain service as a row of BP_DOMAIN_SERVICE, holding its code, name, description,
 * parameter names, tags, source, status and owning domain id. Two interface ids are kept as plain
 * numbers with no mapped association, so loading a service neither loads nor checks those rows.
 * The service owns a cascading list of Extension rows joined on DOMAIN_SERVICE_ID.
 */
package com.ai.bmg.domain.model;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonManagedReference;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BP_DOMAIN_SERVICE")
public class DomainService extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_DOMAIN_SERVICE$SEQ")
    @SequenceGenerator(name = "BP_DOMAIN_SERVICE$SEQ", sequenceName = "BP_DOMAIN_SERVICE$SEQ", allocationSize = 1)
    @Column(name = "DOMAIN_SERVICE_ID")
    private Long domainServiceId;
    /**
     * The field is named code but maps to DOMAIN_SERVICE_CODE, so plain SQL has to use that column
     * name.
     */
    @Column(name = "DOMAIN_SERVICE_CODE")
    private String code;
    @Column(name = "NAME")
    private String name;
    /**
     * This id and the one below are bare columns, and nothing in this entity keeps them pointing
     * at existing rows.
     */
    @Column(name="DOMAIN_CLASS_INTERFACE_ID")
    private Long domainClassInterfaceId;
    @Column(name="HTTP_CALL_CLASS_INTERFACE_ID")
    private Long httpCallClassInterfaceId;
    @Column(name = "SOURCE")
    private Long source;
    @Column(name = "DESCRIPTION")
    private String description;
    @Column(name = "PARAMETER_NAMES")
    private String parameterNames;
    @Column(name = "TAGS")
    private String tags;
    @Column(name = "DOMAIN_ID")
    private Long domainId;
    /**
     * There is no Enumerated annotation, so the status is stored by ordinal: InActive is 0, Active
     * 1 and UnApproved 2. Adding a constant anywhere but at the end shifts the stored numbers of
     * every constant after it.
     */
    @Column(name="STATUS")
    private STATUS status;
    /**
     * Cascade ALL and orphanRemoval make each Extension row live and die with this service, and
     * removing one from the list deletes it on flush. The join column lets this side write
     * DOMAIN_SERVICE_ID on each extension. Jackson writes the list but skips the matching back
     * reference named extension.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name="DOMAIN_SERVICE_ID")
    @JsonManagedReference(value = "extension")
    private List<Extension> extensionList = new ArrayList<Extension>();


    public Long getDomainServiceId() {
        return domainServiceId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Long getDomainClassInterfaceId() {
        return domainClassInterfaceId;
    }

    public Long getHttpCallClassInterfaceId() {
        return httpCallClassInterfaceId;
    }

    public Long getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    public String getParameterNames() {
        return parameterNames;
    }

    public String getTags() {
        return tags;
    }

    public Long getDomainId() {
        return domainId;
    }

    public STATUS getStatus() {
        return status;
    }

    public List<Extension> getExtensionList() {
        return extensionList;
    }

    public void setDomainServiceId(Long domainServiceId) {
        this.domainServiceId = domainServiceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDomainClassInterfaceId(Long domainClassInterfaceId) {
        this.domainClassInterfaceId = domainClassInterfaceId;
    }

    public void setHttpCallClassInterfaceId(Long httpCallClassInterfaceId) {
        this.httpCallClassInterfaceId = httpCallClassInterfaceId;
    }

    public void setSource(Long source) {
        this.source = source;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setParameterNames(String parameterNames) {
        this.parameterNames = parameterNames;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDomainId(Long domainId) {
        this.domainId = domainId;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public void setExtensionList(List<Extension> extensionList) {
        this.extensionList = extensionList;
    }

    /**
     * Each code equals its constant's ordinal, which is the value that gets persisted; the mapping
     * itself does not use getCode.
     */
    public enum STATUS {
        InActive(0), Active(1), UnApproved(2);
        private final int code;

        STATUS(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
