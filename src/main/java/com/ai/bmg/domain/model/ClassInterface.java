/*
 * Persists one interface of a domain class as a row of BP_CLASS_INTERFACE, holding its code, name,
 * parameters, output type, a large in/out map key text and a REST type. The owning class can be
 * reached in two ways. The domainClassId column is the value that gets written, and a lazy,
 * read-only DomainClass link reads the same column. DomainClass keeps these rows in a cascading
 * list joined on DOMAIN_CLASS_ID, so saving that class also sets this column on each interface in
 * its list.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BP_CLASS_INTERFACE")
public class ClassInterface extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    /**
     * With allocationSize 1, each insert takes exactly one value from BP_CLASS_INTERFACE$SEQ, so
     * ids follow the database sequence and no block of values is reserved ahead.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_CLASS_INTERFACE$SEQ")
    @SequenceGenerator(name = "BP_CLASS_INTERFACE$SEQ", sequenceName = "BP_CLASS_INTERFACE$SEQ", allocationSize = 1)
    @Column(name = "DOMAIN_CLASS_INTERFACE_ID")
    private Long domainClassInterfaceId;
    @Column(name = "CODE")
    private String code;
    @Column(name = "DOMAIN_CLASS_ID")
    private Long domainClassId;
    @Column(name = "NAME")
    private String name;
    @Column(name = "PARAMETERS")
    private String parameters;
    @Column(name = "OUTPUT_TYPE")
    private String outputType;
    /**
     * Lob maps this text to a large-object column, so it is not held to the length limit of a
     * plain string column.
     */
    @Lob
    @Column(name = "INOUT_MAP_KEY")
    private String inoutMapKey;
    @Column(name = "REST_TYPE")
    private String restType;
    /**
     * The join column is neither insertable nor updatable, so changing this field never moves the
     * row to another class; set domainClassId instead. Jackson skips this field when writing JSON,
     * so serializing a DomainClass with its interfaces does not loop back.
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
    @JoinColumn(name = "DOMAIN_CLASS_ID", insertable = false, updatable = false)
    @JsonBackReference(value = "domainInterface")
    private DomainClass domainClass;  // 所属于该类

    public Long getDomainClassInterfaceId() {
        return domainClassInterfaceId;
    }

    public String getCode() {
        return code;
    }

    public Long getDomainClassId() {
        return domainClassId;
    }

    public String getName() {
        return name;
    }

    public String getParameters() {
        return parameters;
    }

    public String getOutputType() {
        return outputType;
    }

    public String getInoutMapKey() {
        return inoutMapKey;
    }

    public String getRestType() {
        return restType;
    }

    public DomainClass getDomainClass() {
        return domainClass;
    }

    public void setDomainClassInterfaceId(Long domainClassInterfaceId) {
        this.domainClassInterfaceId = domainClassInterfaceId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDomainClassId(Long domainClassId) {
        this.domainClassId = domainClassId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void setOutputType(String outputType) {
        this.outputType = outputType;
    }

    public void setInoutMapKey(String inoutMapKey) {
        this.inoutMapKey = inoutMapKey;
    }

    public void setRestType(String restType) {
        this.restType = restType;
    }

    public void setDomainClass(DomainClass domainClass) {
        this.domainClass = domainClass;
    }
}
