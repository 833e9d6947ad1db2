/*
 * Builds a small sample in one transaction: a domain, an ORDER class with two interfaces, a
 * service with a plain and an enum extension, two enum values and an import log. It then reads
 * them back through a second EntityManager and prints them, then prints the class and service as
 * JSON. The second manager starts with an empty persistence context, so the printed values come
 * from the database. Ids pass from the first phase to the second through the saved objects, which
 * persist filled in.
 */
package com.ai.bmg.domain.model;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Saves one of each entity through the persistence unit on H2 in memory, reads them back in a fresh
 * EntityManager, prints them, then prints the class and the service as JSON.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        Map<String, String> settings = new HashMap<String, String>();
        // The database is named bmg-example, so it stays apart from the test database even in the
        // same JVM.
        settings.put("javax.persistence.jdbc.url", "jdbc:h2:mem:bmg-example;DB_CLOSE_DELAY=-1");
        settings.put("javax.persistence.schema-generation.database.action", "create");
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("bmg-domain", settings);

        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        Domain domain = new Domain();
        // The domain's id is read right after persist to link the class, which this sequence-based
        // key allows.
        em.persist(domain);
        DomainClass domainClass = new DomainClass();
        domainClass.setCode("ORDER");
        domainClass.setDomainId(domain.getDomainId());
        for (String code : new String[] {"create", "cancel"}) {
            ClassInterface classInterface = new ClassInterface();
            classInterface.setCode(code);
            domainClass.getClassInterface().add(classInterface);
        }
        // Persisting the class alone also stores its two interfaces.
        em.persist(domainClass);
        DomainService service = new DomainService();
        service.setCode("ORDER_CREATE");
        service.setStatus(DomainService.STATUS.UnApproved);
        EnumExtension channel = new EnumExtension();
        service.getExtensionList().add(new Extension());
        service.getExtensionList().add(channel);
        // The service is persisted before the loop so that channel already has the id each value
        // copies.
        em.persist(service);
        // The loop counts down from 1 to 0, giving CHANNEL_1 as the default and CHANNEL_0 as the
        // other value.
        for (int isDefault = 1; isDefault >= 0; isDefault--) {
            EnumValue value = new EnumValue();
            value.setCode("CHANNEL_" + isDefault);
            value.setIsDefault(isDefault);
            value.setExtensionId(channel.getExtensionId());
            em.persist(value);
        }
        DomainImportLog log = new DomainImportLog();
        log.setJarPackageName("order-domain-1.0.jar");
        log.setDomainId(domain.getDomainId());
        log.setState(DomainImportLog.State.Active);
        em.persist(log);
        // Commit writes everything. After close, the objects are used only for their ids.
        em.getTransaction().commit();
        em.close();

        em = emf.createEntityManager();
        DomainClass classRead = em.find(DomainClass.class, domainClass.getDomainClassId());
        // The domain is reached through the class's relation, not its stored id, showing that the
        // id link resolves to a Domain.
        System.out.println("class " + classRead.getDomainClassId() + " " + classRead.getCode()
                + ", domain " + classRead.getDomain().getDomainId());
        for (ClassInterface each : classRead.getClassInterface()) {
            System.out.println("  interface " + each.getDomainClassInterfaceId() + " " + each.getCode()
                    + ", class " + each.getDomainClassId());
        }
        DomainService serviceRead = em.find(DomainService.class, service.getDomainServiceId());
        System.out.println("service " + serviceRead.getDomainServiceId() + " " + serviceRead.getCode()
                + ", status " + serviceRead.getStatus());
        for (Extension each : serviceRead.getExtensionList()) {
            // The simple name shows which subtype each row loaded as: Extension, then
            // EnumExtension.
            System.out.println("  extension " + each.getExtensionId() + " " + each.getClass().getSimpleName());
        }
        // A query is used because the values' ids were not kept in the first phase.
        for (EnumValue each : em.createQuery("select v from EnumValue v", EnumValue.class).getResultList()) {
            System.out.println("enum value " + each.getEnumValueId() + " " + each.getCode() + ", default "
                    + each.getIsDefault() + ", extension " + each.getEnumExtension().getExtensionId());
        }
        DomainImportLog logRead = em.find(DomainImportLog.class, log.getServiceImportLogId());
        System.out.println("import log " + logRead.getServiceImportLogId() + " " + logRead.getJarPackageName()
                + ", state " + logRead.getState());

        ObjectMapper mapper = new ObjectMapper();
        // JSON is written before em.close, so any lazy link it needs can still load.
        System.out.println(mapper.writeValueAsString(classRead));
        System.out.println(mapper.writeValueAsString(serviceRead));
        em.close();
        emf.close();
    }
}
