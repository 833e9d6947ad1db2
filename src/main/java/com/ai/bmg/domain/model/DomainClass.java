/*
 * Persists a class within a domain as a row of BP_DOMAIN_CLASS and owns the list of its
 * ClassInterface rows. The domain is stored through the domainId column, while the Domain link on
 * DOMAIN_ID is read-only. Cascading and orphan removal on the interface list tie the life of those
 * rows to this class.
 */
package com.ai.bmg.domain.model;

import com.ai.abc.jpa.model.AbstractEntity;
import com.fasterxml.jackson.annotation.JsonBackReference;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "BP_DOMAIN_CLASS")
public class DomainClass extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_DOMAIN_CLASS$SEQ")
    @SequenceGenerator(name = "BP_DOMAIN_CLASS$SEQ", sequenceName = "BP_DOMAIN_CLASS$SEQ", allocationSize = 1)
    @Column(name = "DOMAIN_CLASS_ID")
    private Long domainClassId;
    @Column(name = "CODE")
    private String code;
    @Column(name = "DOMAIN_ID")
    private Long domainId;
    @Column(name = "NAME")
    private String name;
    @Column(name = "IS_INNER")
    private Integer isInner;  // is inner class,(0:否  1:是）
    /**
     * No fetch type is given, so this many-to-one loads eagerly. Insertable and updatable are
     * false, so only domainId decides the stored domain, and Jackson leaves this field out of its
     * output.
     */
    @ManyToOne
    @JoinColumn(name="DOMAIN_ID", insertable=false, updatable=false)
    @JsonBackReference(value = "domainClass")
    private Domain domain; //所属于该领域
    /**
     * Cascade ALL carries persist, merge and remove down to the interfaces, and orphanRemoval
     * deletes an interface row once it is taken out of this list. The join column makes this side
     * write DOMAIN_CLASS_ID on each child. The list starts empty, so a new class returns an empty
     * list rather than null.
     */
    @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @JoinColumn(name="DOMAIN_CLASS_ID")
    @JsonManagedReference(value = "domainInterface")
    private List<ClassInterface> classInterface = new ArrayList<ClassInterface>(); //接口


    public Long getDomainClassId() {
        return domainClassId;
    }

    public String getCode() {
        return code;
    }

    public Long getDomainId() {
        return domainId;
    }

    public String getName() {
        return name;
    }

    public Integer getIsInner() {
        return isInner;
    }

    public Domain getDomain() {
        return domain;
    }

    public List<ClassInterface> getClassInterface() {
        return classInterface;
    }

    public void setDomainClassId(Long domainClassId) {
        this.domainClassId = domainClassId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDomainId(Long domainId) {
        this.domainId = domainId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsInner(Integer isInner) {
        this.isInner = isInner;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setClassInterface(List<ClassInterface> classInterface) {
        this.classInterface = classInterface;
    }
}
