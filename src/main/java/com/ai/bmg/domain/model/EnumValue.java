/*
 * Persists one selectable value of an enumeration extension as a row of BP_ENUM_VALUE, with its
 * name, code and a default flag. The owning extension id is written through extensionId, while the
 * EnumExtension link on the same column is a lazy, read-only view.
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

@Entity
@Table(name = "BP_ENUM_VALUE")
public class EnumValue extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_ENUM_VALUE$SEQ")
    @SequenceGenerator(name = "BP_ENUM_VALUE$SEQ", sequenceName = "BP_ENUM_VALUE$SEQ", allocationSize = 1)
    @Column(name = "ENUM_VALUE_ID")
    private Long enumValueId;
    @Column(name="NAME")
    private String name;
    @Column(name="CODE")
    private String code;
    /**
     * Per the field's note, 1 marks the default value and 0 any other. The type is a nullable
     * Integer, so a flag that was never set reads as null.
     */
    @Column(name="IS_DEFAULT")
    private Integer isDefault;  //(1 是 0否)
    @Column(name = "EXTENSION_ID")
    private Long extensionId;
    /**
     * This link is neither insertable nor updatable, so assigning an EnumExtension here does not
     * change EXTENSION_ID; set extensionId instead. REFRESH passes a refresh on to the extension.
     * The back reference uses Jackson's default name, so it pairs with a managed reference that
     * also leaves its name unset.
     */
    @ManyToOne(cascade = CascadeType.REFRESH, fetch = FetchType.LAZY)
    @JoinColumn(name = "EXTENSION_ID", insertable = false, updatable = false)
    @JsonBackReference
    private EnumExtension enumExtension;

    public Long getEnumValueId() {
        return enumValueId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public Long getExtensionId() {
        return extensionId;
    }

    public EnumExtension getEnumExtension() {
        return enumExtension;
    }

    public void setEnumValueId(Long enumValueId) {
        this.enumValueId = enumValueId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setExtensionId(Long extensionId) {
        this.extensionId = extensionId;
    }

    public void setEnumExtension(EnumExtension enumExtension) {
        this.enumExtension = enumExtension;
    }
}
