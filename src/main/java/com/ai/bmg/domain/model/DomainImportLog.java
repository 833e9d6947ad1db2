/*
 * Records one import of a jar package into a domain as a row of BP_DOMAIN_IMPORT_LOG, together
 * with the import's state and any error message.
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

@Entity
@Table(name = "BP_DOMAIN_IMPORT_LOG")
public class DomainImportLog extends AbstractEntity {
    private static final long serialVersionUID = -1L;
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,generator = "BP_DOMAIN_IMPORT_LOG$SEQ")
    @SequenceGenerator(name = "BP_DOMAIN_IMPORT_LOG$SEQ", sequenceName = "BP_DOMAIN_IMPORT_LOG$SEQ", allocationSize = 1)
    @Column(name = "SERVICE_IMPORT_LOG_ID")
    private Long serviceImportLogId;
    @Column(name = "JAR_PACKAGE_NAME")
    private String jarPackageName;
    @Column(name = "DOMAIN_ID")
    private Long domainId;
    /**
     * With no Enumerated annotation, JPA stores the enum's ordinal and not its code field, so
     * Inactive is written as 0 and Active as 1. These match the codes only because of declaration
     * order. Reordering or inserting constants changes what is stored and how old rows read back.
     */
    @Column(name = "STATE")
    private State state;
    @Column(name = "ERROR_MESSAGE")
    private String errorMessage;

    public Long getServiceImportLogId() {
        return serviceImportLogId;
    }

    public String getJarPackageName() {
        return jarPackageName;
    }

    public Long getDomainId() {
        return domainId;
    }

    public State getState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setServiceImportLogId(Long serviceImportLogId) {
        this.serviceImportLogId = serviceImportLogId;
    }

    public void setJarPackageName(String jarPackageName) {
        this.jarPackageName = jarPackageName;
    }

    public void setDomainId(Long domainId) {
        this.domainId = domainId;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * getCode returns the number given to each constant; the persistence mapping of the state
     * field does not read it.
     */
    public enum State {
        Inactive(0), Active(1);
        private final int code;

        State(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


}
