/*
 * Checks how the entities persist, load, cascade, delete orphans and go to and from JSON. All
 * tests share one EntityManagerFactory, and each step runs in a fresh EntityManager through
 * inTransaction. Each test commits its saves, then reloads in a new transaction, so the assertions
 * see what the database returns and not a cached object. Ids are read from the persisted objects
 * and carried between steps. The named in-memory database lasts until the factory closes, so rows
 * outlive each test and tests look up only their own ids.
 */
package com.ai.bmg.domain.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Tests of the domain model's mappings and JSON, through the persistence unit on H2 in memory and Jackson.
 */
public class DomainModelTest {
    private static EntityManagerFactory emf;

    @BeforeClass
    public static void open() {
        Map<String, String> settings = new HashMap<String, String>();
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after each EntityManager
        // gives back its connection; without it the schema and rows could vanish between steps.
        settings.put("javax.persistence.jdbc.url", "jdbc:h2:mem:bmg-test;DB_CLOSE_DELAY=-1");
        // The tables are built from the entity mappings when the factory opens, so no schema
        // script is needed.
        settings.put("javax.persistence.schema-generation.database.action", "create");
        emf = Persistence.createEntityManagerFactory("bmg-domain", settings);
    }

    @AfterClass
    public static void close() {
        emf.close();
    }

    /** Runs the work in a fresh EntityManager and one transaction, committed at the end. */
    private static <T> T inTransaction(Function<EntityManager, T> work) {
        EntityManager em = emf.createEntityManager();
        // If work throws, commit is skipped, so nothing from that step is committed. The finally
        // block still closes the EntityManager.
        try {
            em.getTransaction().begin();
            T result = work.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            em.close();
        }
    }

    @Test
    public void classIsSavedWithItsInterfacesAndLoadedWithTheirClassAndDomain() {
        // The domain is saved in its own transaction first, because its generated id is needed as
        // the class's domain id.
        Long domainId = inTransaction(em -> {
            Domain domain = new Domain();
            em.persist(domain);
            return domain.getDomainId();
        });
        // The key is a 10000-character value, and the reload below must return it whole.
        char[] key = new char[10000];
        Arrays.fill(key, 'k');
        DomainClass saved = new DomainClass();
        saved.setDomainId(domainId);
        ClassInterface first = new ClassInterface();
        first.setInoutMapKey(new String(key));
        saved.getClassInterface().add(first);
        saved.getClassInterface().add(new ClassInterface());
        // Only the class is persisted; the test expects both interfaces to be inserted with it.
        inTransaction(em -> { em.persist(saved); return null; });

        inTransaction(em -> {
            DomainClass loaded = em.find(DomainClass.class, saved.getDomainClassId());
            assertEquals(2, loaded.getClassInterface().size());
            for (ClassInterface each : loaded.getClassInterface()) {
                // Each interface must carry its class's id and point back to that same managed
                // instance, not to a copy.
                assertEquals(loaded.getDomainClassId(), each.getDomainClassId());
                assertSame(loaded, each.getDomainClass());
            }
            assertEquals(new String(key), em.find(ClassInterface.class, first.getDomainClassInterfaceId()).getInoutMapKey());
            // find within one EntityManager returns the instance already managed, so the class's
            // domain link must resolve to exactly that object.
            assertSame(em.find(Domain.class, domainId), loaded.getDomain());
            return null;
        });
    }

    @Test
    public void removedInterfacesAreDeletedAndALoneInterfaceLeavesItsClassIdEmpty() {
        DomainClass saved = new DomainClass();
        ClassInterface removed = new ClassInterface();
        ClassInterface kept = new ClassInterface();
        saved.getClassInterface().add(removed);
        saved.getClassInterface().add(kept);
        inTransaction(em -> { em.persist(saved); return null; });

        ClassInterface lone = new ClassInterface();
        inTransaction(em -> {
            DomainClass loaded = em.find(DomainClass.class, saved.getDomainClassId());
            // The interface is only taken out of the managed list, with no em.remove. The test
            // expects its row to be deleted at commit.
            loaded.getClassInterface().remove(em.find(ClassInterface.class, removed.getDomainClassInterfaceId()));
            // Only the back-reference of lone is set, not the list. The native query below expects
            // its DOMAIN_CLASS_ID to stay null, so that reference alone is not written.
            lone.setDomainClass(loaded);
            em.persist(lone);
            return null;
        });
        inTransaction(em -> {
            assertNull(em.find(ClassInterface.class, removed.getDomainClassInterfaceId()));
            assertNotNull(em.find(ClassInterface.class, kept.getDomainClassInterfaceId()));
            // A native query reads the raw column, which find would hide behind the object
            // mapping.
            assertNull(em.createNativeQuery("select DOMAIN_CLASS_ID from BP_CLASS_INTERFACE where DOMAIN_CLASS_INTERFACE_ID = ?1")
                    .setParameter(1, lone.getDomainClassInterfaceId()).getSingleResult());
            // Removing the class is expected to delete the interface kept in its list too, which
            // the next transaction checks.
            em.remove(em.find(DomainClass.class, saved.getDomainClassId()));
            return null;
        });
        inTransaction(em -> {
            assertNull(em.find(ClassInterface.class, kept.getDomainClassInterfaceId()));
            return null;
        });
    }

    @Test
    public void serviceIsSavedWithItsExtensionsWhichGoWithIt() {
        DomainService saved = new DomainService();
        saved.setCode("S-1");
        saved.setStatus(DomainService.STATUS.UnApproved);
        saved.getExtensionList().add(new Extension());
        saved.getExtensionList().add(new EnumExtension());
        inTransaction(em -> { em.persist(saved); return null; });
        // persist filled in the ids on these same objects, so they can be read after the
        // transaction ends.
        Long plainId = saved.getExtensionList().get(0).getExtensionId();
        Long enumId = saved.getExtensionList().get(1).getExtensionId();

        inTransaction(em -> {
            DomainService loaded = em.find(DomainService.class, saved.getDomainServiceId());
            assertEquals("S-1", loaded.getCode());
            assertEquals(DomainService.STATUS.UnApproved, loaded.getStatus());
            assertEquals(2, loaded.getExtensionList().size());
            // The test relies on the list coming back in insertion order: plain first, enum
            // second.
            assertFalse(loaded.getExtensionList().get(0) instanceof EnumExtension);
            assertTrue(loaded.getExtensionList().get(1) instanceof EnumExtension);
            assertSame(loaded, loaded.getExtensionList().get(1).getDomainService());
            Object[] row = (Object[]) em.createNativeQuery("select DOMAIN_SERVICE_CODE, STATUS from BP_DOMAIN_SERVICE where DOMAIN_SERVICE_ID = ?1")
                    .setParameter(1, saved.getDomainServiceId()).getSingleResult();
            assertEquals("S-1", row[0]);
            // The column holds the number 2 for UnApproved. Reordering the enum constants or
            // changing the mapping would change what rows already stored read back as.
            assertEquals(2, ((Number) row[1]).intValue());
            // Removing index 0 from the managed list is expected to delete the plain extension at
            // commit.
            loaded.getExtensionList().remove(0);
            return null;
        });
        inTransaction(em -> {
            assertNull(em.find(Extension.class, plainId));
            // Removing the service is expected to take the remaining EnumExtension with it.
            em.remove(em.find(DomainService.class, saved.getDomainServiceId()));
            return null;
        });
        inTransaction(em -> {
            assertNull(em.find(Extension.class, enumId));
            return null;
        });
    }

    @Test
    public void enumValuesLoadTheirExtensionAndLeaveItWhenRemoved() {
        EnumExtension extension = new EnumExtension();
        // The extension is saved first so that its generated id can be copied into each value.
        inTransaction(em -> { em.persist(extension); return null; });
        EnumValue byDefault = new EnumValue();
        // The value is linked by a raw id, not an object. The reload must still resolve
        // getEnumExtension from that id.
        byDefault.setExtensionId(extension.getExtensionId());
        byDefault.setIsDefault(1);
        EnumValue other = new EnumValue();
        other.setExtensionId(extension.getExtensionId());
        other.setIsDefault(0);
        inTransaction(em -> { em.persist(byDefault); em.persist(other); return null; });

        inTransaction(em -> {
            EnumValue loaded = em.find(EnumValue.class, byDefault.getEnumValueId());
            assertEquals(Integer.valueOf(1), loaded.getIsDefault());
            assertEquals(extension.getExtensionId(), loaded.getEnumExtension().getExtensionId());
            // Deleting a value must not cascade to its extension. The next step checks that the
            // extension and the other value survive.
            em.remove(loaded);
            return null;
        });
        inTransaction(em -> {
            assertNull(em.find(EnumValue.class, byDefault.getEnumValueId()));
            assertEquals(Integer.valueOf(0), em.find(EnumValue.class, other.getEnumValueId()).getIsDefault());
            assertNotNull(em.find(EnumExtension.class, extension.getExtensionId()));
            return null;
        });
    }

    @Test
    public void importLogIsSavedWithItsStateAsOrdinal() {
        DomainImportLog saved = new DomainImportLog();
        saved.setJarPackageName("domain-1.0.jar");
        // Domain 7 is a plain number with no Domain row behind it, and the log still saves.
        saved.setDomainId(7L);
        saved.setState(DomainImportLog.State.Active);
        saved.setErrorMessage("class not found: com.example.Order");
        inTransaction(em -> { em.persist(saved); return null; });

        inTransaction(em -> {
            DomainImportLog loaded = em.find(DomainImportLog.class, saved.getServiceImportLogId());
            assertEquals("domain-1.0.jar", loaded.getJarPackageName());
            assertEquals(Long.valueOf(7L), loaded.getDomainId());
            assertEquals(DomainImportLog.State.Active, loaded.getState());
            assertEquals("class not found: com.example.Order", loaded.getErrorMessage());
            Object state = em.createNativeQuery("select STATE from BP_DOMAIN_IMPORT_LOG where SERVICE_IMPORT_LOG_ID = ?1")
                    .setParameter(1, saved.getServiceImportLogId()).getSingleResult();
            // The column holds 1 for Active, so changing the enum's order or mapping would alter
            // how old rows load.
            assertEquals(1, ((Number) state).intValue());
            return null;
        });
    }

    @Test
    public void loadedClassAndServiceGoToJsonWithoutBackReferencesAndComeBackLinked() throws Exception {
        DomainClass domainClass = new DomainClass();
        domainClass.setCode("C-1");
        domainClass.getClassInterface().add(new ClassInterface());
        domainClass.getClassInterface().add(new ClassInterface());
        DomainService service = new DomainService();
        service.getExtensionList().add(new Extension());
        service.getExtensionList().add(new EnumExtension());
        inTransaction(em -> { em.persist(domainClass); em.persist(service); return null; });

        // Default settings, so the entities' own Jackson annotations alone decide the output.
        ObjectMapper mapper = new ObjectMapper();
        // Serialization runs while the EntityManager is open, so lazy collections can still load
        // as Jackson walks them.
        String[] json = inTransaction(em -> {
            try {
                return new String[] {
                        mapper.writeValueAsString(em.find(DomainClass.class, domainClass.getDomainClassId())),
                        mapper.writeValueAsString(em.find(DomainService.class, service.getDomainServiceId()))};
            } catch (Exception e) {
                // writeValueAsString throws checked exceptions, which a Function lambda cannot, so
                // they are wrapped.
                throw new IllegalStateException(e);
            }
        });
        JsonNode classNode = mapper.readTree(json[0]);
        assertEquals(2, classNode.get("classInterface").size());
        // Back-reference fields are left out of the JSON, which stops endless recursion between
        // parent and child.
        assertFalse(classNode.get("classInterface").get(0).has("domainClass"));
        JsonNode serviceNode = mapper.readTree(json[1]);
        assertEquals(2, serviceNode.get("extensionList").size());
        assertFalse(serviceNode.get("extensionList").get(0).has("domainService"));

        // Reading must restore each child's back-reference to the very parent it was read into.
        DomainClass classRead = mapper.readValue(json[0], DomainClass.class);
        assertEquals("C-1", classRead.getCode());
        for (ClassInterface each : classRead.getClassInterface()) {
            assertSame(classRead, each.getDomainClass());
        }
        DomainService serviceRead = mapper.readValue(json[1], DomainService.class);
        assertEquals(2, serviceRead.getExtensionList().size());
        for (Extension each : serviceRead.getExtensionList()) {
            assertSame(serviceRead, each.getDomainService());
        }
    }
}
